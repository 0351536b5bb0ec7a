/*
 * Handles a login response. On success it stores the submitted password as firstLoginPassword and
 * passes the ParentLoginVo to onLoginSuccess; on failure it shows the error message through the
 * view.
 */
package login

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ParentLoginVo
import config.AppSettings
import app.network.Response

class LoginObserver(
    val password: String,
    val presenter: LoginPresenter,
    view: LoginView
) : ViewObserver<ApiResult<ParentLoginVo>>(view) {
    override fun onSuccess(response: Response<ApiResult<ParentLoginVo>>) {
        val data = response.body.data
        // A successful response with null data does nothing: no password is stored and no callback
        // fires.
        if (data != null) {
            val settings = AppSettings.getInstance()
            settings.firstLoginPassword = password
            (presenter.view as LoginView).onLoginSuccess(data)
        }
    }

    override fun onFailure(e: Throwable, msg: String) {
        (presenter.view as LoginView).showMessage(msg)
    }
}
