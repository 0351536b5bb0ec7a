/*
 * Ties an AccountView to an AccountRemoteSource, which createModel returns as the model that
 * requests go through.
 */
package account

import app.mvp.BaseApiContract
import app.mvp.BaseController

/**
 *@desc ： 个人账户presenter
 */
class AccountPresenter(view : AccountView) : BaseController<AccountView, BaseApiContract>(view) {
    override fun createModel(): BaseApiContract {
        return AccountRemoteSource() as BaseApiContract
    }

}
