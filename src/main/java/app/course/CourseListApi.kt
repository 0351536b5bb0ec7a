/*
 * Declares the model call that fetches one page of CourseBean items for a course id, given a page
 * number and a page size.
 */
package app.course

import app.network.Response
import app.mvp.BaseApiContract
import reactive.Observable
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.CourseBean

interface CourseListApi : BaseApiContract {

    fun getCourseList(courseId: Int, page: Int, size: Int): Observable<Response<ApiResult<List<CourseBean>>>>
}
