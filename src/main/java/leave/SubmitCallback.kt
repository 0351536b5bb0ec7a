/*
 * Handles the submit response by calling onLeaveSubmitted on the presenter's view on success,
 * which resets the form. On failure it passes the message to showMessage. The fragment passes the
 * presenter's own view as the second argument.
 */
package leave

import com.dalnevia.parent.model.ApiResult
import app.network.Response
import app.ui.ViewObserver

class SubmitCallback(
                val presenter: LeavePresenter,
                view: LeaveView
) : ViewObserver<ApiResult<Any>>(view) {
    override fun onFailure(e: Throwable, message: String) {
        presenter.view.showMessage(message)
    }

    override fun onSuccess(value: Response<ApiResult<Any>>) {
        presenter.view.onLeaveSubmitted()
    }
}
