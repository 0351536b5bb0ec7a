/*
 * Delivers the registration response to the register view: a failure shows the server message, and
 * success passes the returned login data to onLoginSuccess.
 */
package account.register

import app.network.Response
import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ParentLoginVo

class LoginObserver(
    val presenter: RegisterPresenter,
    view: RegisterView
) : ViewObserver<ApiResult<ParentLoginVo>>(view) {
    override fun onFailure(e: Throwable, msg: String) {
        (presenter.view as RegisterView).showMessage(msg)
    }

    override fun onSuccess(response: Response<ApiResult<ParentLoginVo>>) {
        val loginVo = response.body.data
        // A successful response with no data is dropped, so the view gets no callback and stays on
        // the form.
        if (loginVo != null) {
            (presenter.view as RegisterView).onLoginSuccess(loginVo)
        }
    }
}
