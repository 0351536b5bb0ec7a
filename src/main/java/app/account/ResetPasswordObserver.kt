/*
 * Handles the reset request's outcome: an error shows its message on the view, and any delivered
 * response triggers onResetSuccess without the ApiResult being inspected.
 */
package app.account

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult

class ResetPasswordObserver (val presenter: ResetPasswordPresenter, view: ResetPasswordView) :
    ViewObserver<ApiResult<Any>>(view) {
    override fun onError(e: Throwable, msg: String) {
        presenter.view.showMessage(msg)
    }

    override fun onNext(response: kd.d<ApiResult<Any>>) {
        presenter.view.onResetSuccess()
    }
}
