/*
 * Subscriber for the course type request. It forwards the list, or the failure message, to the
 * presenter's view cast as CourseView.
 */
package expert.course

import androidx.activity.result.c_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.CourseTypeBean
import app.network.Response

class CourseObserver(val presenter: CoursePresenter) :
    c_2<ApiResult<List<CourseTypeBean>>>() {

    override fun onSuccess(response: Response<ApiResult<List<CourseTypeBean>>>) {
        // A null data list is dropped silently: no tabs are built and no message is shown.
        val data = response.body.data
        if (data != null) {
            (presenter.view as CourseView).showCourseTypes(data)
        }
    }

    /**
     * Shows msg through the view; e is not used here.
     */
    override fun onFailure(e: Throwable, msg: String) {
        (presenter.view as CourseView).showMessage(msg)
    }
}
