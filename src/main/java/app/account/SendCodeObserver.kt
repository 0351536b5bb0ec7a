/*
 * Routes send-code results to the presenter's view: V shows the error message, and W calls
 * onSendCodeSuccess.
 */
package app.account

import androidx.activity.result.c_2
import com.dalnevia.parent.model.ApiResult

class SendCodeObserver (val presenter: ResetPasswordPresenter) :
    c_2<ApiResult<Any>>() {
    override fun V(e: Throwable, msg: String) {
        presenter.view.showMessage(msg)
    }

    override fun W(response: kd.d<ApiResult<Any>>) {
        presenter.view.onSendCodeSuccess()
    }
}
