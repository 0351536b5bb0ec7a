/*
 * Passes the WeChat pre-order result to the presenter's view as an UpgradeOrderView, and signals
 * any error through onOrderGenerateFailed rather than onOrderGenerateError.
 */
package app.recharge

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.WechatPreOrderVo

class WechatOrderObserver(private val presenter: RechargePresenter, upgradeOrderView: UpgradeOrderView) :
    ViewObserver<ApiResult<WechatPreOrderVo>>(upgradeOrderView) {
    override fun onNext(response: kd.d<ApiResult<WechatPreOrderVo>>) {
        val result = response.a
        val dataBody = result.data
        // Null data calls neither onWechatOrder nor onOrderGenerateFailed.
        if (null != dataBody) {
            (presenter.view as UpgradeOrderView).onWechatOrder(dataBody)
        }
    }

    override fun onError(e: Throwable, msg: String) {
        (presenter.view as UpgradeOrderView).onOrderGenerateFailed()
    }
}
