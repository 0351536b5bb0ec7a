/*
 * Passes a login response to the presenter's view, or shows its message.
 */
package app.login

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ParentLoginVo
import kd.d

/**
 * 处理登录的结果
 */
class LoginObserver(val presenter: LoginPresenter, view: LoginView) : ViewObserver<ApiResult<ParentLoginVo>>(view) {

    override fun W(
        response: d<ApiResult<ParentLoginVo>>
    ) {
        // Only a non-null data field reaches onLoginSuccess; with null data, nothing is shown and
        // the flow stops.
        response.a.data?.let { (presenter.view as LoginView).onLoginSuccess(it) }
    }

    override fun V(
        error: Throwable,
        msg: String
    ) {
        (presenter.view as LoginView).showMessage(msg)
    }
}
