/*
 * Turns the result of the bind request into a view callback: success calls onBindSuccess and any
 * failure calls onBindError, both on the presenter's view.
 */
package login

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import app.network.Response

class BindBabyObserver(val presenter: LoginPresenter, view: LoginView) : ViewObserver<ApiResult<Any>>(view) {
    override fun onSuccess(response: Response<ApiResult<Any>>) {
        (presenter.view as LoginView).onBindSuccess()
    }

    override fun onFailure(e: Throwable, msg: String) {
        (presenter.view as LoginView).onBindError()
    }
}
