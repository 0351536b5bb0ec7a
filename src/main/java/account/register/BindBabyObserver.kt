/*
 * Routes the result of the baby-binding request back to the register view: a failure shows its
 * message, and success calls onBabyBound, which goes on to navigation.
 */
package account.register

import app.network.Response
import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult

class BindBabyObserver(
    val presenter: RegisterPresenter,
    view: RegisterView
) : ViewObserver<ApiResult<Any>>(view) {
    override fun onFailure(e: Throwable, msg: String) {
        (presenter.view as RegisterView).showMessage(msg)
    }

    override fun onSuccess(response: Response<ApiResult<Any>>) {
        (presenter.view as RegisterView).onBabyBound()
    }
}
