/*
 * Turns the outcome of the account pay-info request into calls on the AccountView that the
 * presenter holds. A failure shows the empty state, and a success that carries data shows the pay
 * info.
 */
package account

import app.network.Response
import app.ui.ApiObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.AccountPayInfoBean

/**
 *@desc ： 账号 - 支付信息回调
 */
class AccountPayInfoCallback(val presenter: AccountPresenter) : ApiObserver<Response<ApiResult<AccountPayInfoBean>>>() {
    /**
     * Any failure falls back to the empty state whatever msg says, so no message reaches the user.
     */
    override fun onError(e : Throwable, msg : String) {
        val view = (presenter as app.mvp.BaseController<*, *>).view as AccountView
        view.showEmptyState()
    }

    override fun onSuccess(response: Response<ApiResult<AccountPayInfoBean>>) {
        // A success whose body has null data makes no call on the view.
        response.body.data?.let {
            val view = (presenter as app.mvp.BaseController<*, *>).view as AccountView
            view.showPayInfo(it)
        }
    }

}
