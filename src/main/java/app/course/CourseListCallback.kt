/*
 * Passes a course-list response to the presenter's view through showCourses, keeping the refresh
 * flag from the request, and shows the message on failure.
 */
package app.course

import app.network.Response
import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.CourseBean

class CourseListCallback(
    private val presenter: CourseListPresenter,
    private val refresh: Boolean, view: CourseListView
) : ViewObserver<ApiResult<List<CourseBean>>>(view) {

    override fun onSuccess(response: Response<ApiResult<List<CourseBean>>>) {
        // When data is null, nothing is shown and the refresh layout is not finished.
        response.body.data?.run {
            (presenter.view as CourseListView).showCourses(this, refresh)
        }
    }

    override fun onFailure(e: Throwable, msg: String) {
        presenter.view.showMessage(msg)
    }
}
