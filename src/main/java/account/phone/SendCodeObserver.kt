/*
 * Receives the send-code result: success calls the view's onCodeSent toast, and failure shows the
 * message. Unlike ChangePhoneObserver, it passes no view to its base.
 */
package account.phone

import androidx.activity.result.c_2
import com.dalnevia.parent.model.ApiResult
import app.network.Response

class SendCodeObserver(
    val presenter: ChangePhonePresenter
) : c_2<ApiResult<Any>>() {

    override fun onError(e: Throwable, msg: String) {
        presenter.view.showMessage(msg)
    }

    override fun onSuccess(response: Response<ApiResult<Any>>) {
        presenter.view.onCodeSent()
    }
}
