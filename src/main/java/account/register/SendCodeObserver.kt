/*
 * Reports the verification-code request result: a failure shows the message on the register view,
 * and success calls onCodeSent, reaching the view through the presenter.
 */
package account.register

import app.network.Response
import app.ui.SimpleObserver
import com.dalnevia.parent.model.ApiResult

class SendCodeObserver(
    val presenter: RegisterPresenter
) : SimpleObserver<ApiResult<Any>>() {
    override fun onFailure(e: Throwable, msg: String) {
        (presenter.view as RegisterView).showMessage(msg)
    }

    override fun onSuccess(response: Response<ApiResult<Any>>) {
        (presenter.view as RegisterView).onCodeSent()
    }
}
