/*
 * Receives the change-phone result: success triggers the view's onPhoneChanged dialog, and failure
 * shows the supplied message. The view is also passed to ViewObserver.
 */
package account.phone

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import app.network.Response

class ChangePhoneObserver(
    val presenter: ChangePhonePresenter,
    view: ChangePhoneView
) : ViewObserver<ApiResult<Any>>(view) {

    override fun onError(e: Throwable, msg: String) {
        presenter.view.showMessage(msg)
    }

    override fun onSuccess(response: Response<ApiResult<Any>>) {
        presenter.view.onPhoneChanged()
    }
}
