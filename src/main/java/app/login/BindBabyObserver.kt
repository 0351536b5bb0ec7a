/*
 * Routes a baby-binding response back to the presenter's view as onBabyBound or a message.
 */
package app.login

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import kd.d

class BindBabyObserver(val presenter: LoginPresenter, view: LoginView) : ViewObserver<ApiResult<Any>>(view) {

    /**
     * The response body is not read; any call here reports the bind as done.
     */
    override fun W(
        response: d<ApiResult<Any>>
    ) {
        (presenter.view as LoginView).onBabyBound()
    }

    /**
     * Shows msg as-is; error is not used.
     */
    override fun V(
        error: Throwable,
        msg: String
    ) {
        (presenter.view as LoginView).showMessage(msg)
    }
}
