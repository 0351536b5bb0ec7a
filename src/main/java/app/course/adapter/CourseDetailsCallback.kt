/*
 * Handles the course details response. A non-null data payload goes to the view's
 * showCourseDetails, a null payload is dropped without any message, and errors pass their message
 * to the view's showMessage.
 */
package app.course.adapter

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.CourseDetails
import app.ui.ViewObserver

internal class CourseDetailsCallback(private val presenter: CourseDetailsPresenter, target: CourseDetailsView) : ViewObserver<ApiResult<CourseDetails>>(target) {

    override fun onResponse(response: kd.d<ApiResult<CourseDetails>>) {
        val data = response.a.data
        data?.let {
            (presenter.view as CourseDetailsView).showCourseDetails(it)
        }
    }

    override fun onError(e: Throwable, message: String) {
        (presenter.view as CourseDetailsView).showMessage(message)
    }

}
