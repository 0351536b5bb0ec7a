/*
 * Delivers the Alipay pre-order result to the presenter's view as an UpgradeOrderView, and turns
 * any error into onOrderGenerateError on that same view.
 */
package app.recharge

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.AlipayPreOrderVo

class AlipayOrderObserver(private val presenter: RechargePresenter, upgradeOrderView: UpgradeOrderView) :
    ViewObserver<ApiResult<AlipayPreOrderVo>>(upgradeOrderView) {
    override fun onNext(response: kd.d<ApiResult<AlipayPreOrderVo>>) {
        val result = response.a
        val dataBody = result.data
        // With null data, neither onAlipayOrder nor onOrderGenerateError is called.
        if (null != dataBody) {
            (presenter.view as UpgradeOrderView).onAlipayOrder(dataBody)
        }
    }

    override fun onError(e: Throwable, msg: String) {
        (presenter.view as UpgradeOrderView).onOrderGenerateError()
    }
}
