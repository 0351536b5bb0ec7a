package app.medical

import androidx.activity.result.ResponseObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.task.Teacher
import app.network.Response

class TeacherListCallback(
    private val presenter: DrugPublishPresenter,
) : ResponseObserver<ApiResult<List<Teacher>>>() {

    /**
     * The result is posted through the view as a TeacherListRunnable instead of being handled inside
     * this callback.
     */
    override fun onResponse(response: Response<ApiResult<List<Teacher>>>) {
        (presenter.view as PublishTaskView).postRunnable(TeacherListRunnable(response, presenter))
    }

    /**
     * The loading indicator is dismissed before the message shows, so a failure never leaves it
     * spinning.
     */
    override fun onFailure(e: Throwable, msg: String) {
        (presenter.view as PublishTaskView).also {
            it.hideLoading()
            it.showMessage(msg)
        }
    }
}
