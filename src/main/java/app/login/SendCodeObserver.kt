/*
 * Routes a send-code response to the view. Unlike the other observers, it extends c_2 and is given
 * no view, so both callbacks go through presenter.view.
 */
package app.login

import androidx.activity.result.c_2
import com.dalnevia.parent.model.ApiResult
import kd.d

/**
 * 处理发送验证码的结果
 */
class SendCodeObserver(val presenter: LoginPresenter) : c_2<ApiResult<Any>>() {

    /**
     * The response is not read; onSmsSent is the empty base implementation unless overridden.
     */
    override fun W(
        response: d<ApiResult<Any>>
    ) {
        (presenter.view as LoginView).onSmsSent()
    }

    override fun V(
        error: Throwable,
        msg: String
    ) {
        (presenter.view as LoginView).showMessage(msg)
    }
}
