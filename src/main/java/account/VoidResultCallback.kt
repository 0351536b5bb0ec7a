/*
 * Observes a request whose ApiResult carries no typed data and reports the outcome on the
 * AccountView. Both handlers reach that view through the presenter, not through the aview given to
 * ViewObserver.
 */
package account

import app.network.Response
import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult

class VoidResultCallback(val presenter: AccountPresenter,aview: AccountView) :
    ViewObserver<ApiResult<Any>>(aview) {
    override fun onError(e: Throwable, msg: String) {
        val view = (presenter as app.mvp.BaseController<*, *>).view as AccountView

        view.hideLoading2()
    }

    override fun onSuccess(response: Response<ApiResult<Any>>) {
        val view = (presenter as app.mvp.BaseController<*, *>).view as AccountView

        view.showLoading()
    }

}
