/*
 * Binds an UpgradeOrderView to the network-backed recharge repository, which createModel supplies
 * as the presenter's model.
 */
package app.recharge

import app.mvp.BaseApiContract
import app.mvp.BaseController

class RechargePresenter(upgradeOrderView: UpgradeOrderView) : BaseController<UpgradeOrderView, BaseApiContract>(upgradeOrderView) {
    override fun createModel(): BaseApiContract {
        return RechargeRemoteRepository()
    }
}
