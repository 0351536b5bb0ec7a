/*
 * Contract for fetching course types as an Observable of a wrapped API result. CourseModelImpl
 * implements it, and CoursePresenter casts its model to it.
 */
package expert.course

import app.mvp.BaseApiContract
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.CourseTypeBean
import app.network.Response
import reactive.Observable

interface CourseModel : BaseApiContract {

    fun requestCourseTypes():
            Observable<Response<ApiResult<List<CourseTypeBean>>>>
}
