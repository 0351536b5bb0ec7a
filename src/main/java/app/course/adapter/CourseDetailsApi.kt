/*
 * Defines the model contract for loading one course's details by its id.
 */
package app.course.adapter

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.CourseDetails
import app.mvp.BaseApiContract

interface CourseDetailsApi : BaseApiContract {
    fun fetchCourseDetails(id: Int): cl.b_2<kd.d<ApiResult<CourseDetails>>>
}
