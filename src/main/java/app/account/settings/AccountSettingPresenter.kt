/*
 * Binds the account settings view to a NetworkQueryModel, which createModel builds as its model.
 */
package app.account.settings

import app.mvp.BaseApiContract
import app.mvp.BaseController

class AccountSettingPresenter(view: AccountSettingView) :
    BaseController<AccountSettingView, BaseApiContract>(view) {

    override fun createModel(): BaseApiContract {
        return NetworkQueryModel()
    }


}
