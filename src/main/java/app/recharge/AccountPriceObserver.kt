/*
 * Forwards the account price result to the presenter's view, cast to UpgradeOrderView, and reports
 * any error there as a pay-info failure.
 */
package app.recharge

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.AccountPriceBean

class AccountPriceObserver(private val presenter: RechargePresenter) :
    androidx.activity.result.c_2<ApiResult<AccountPriceBean>>() {
    override fun onNext(response: kd.d<ApiResult<AccountPriceBean>>) {
        val result = response.a
        val dataBody = result.data
        // A null data body is dropped silently: neither showAccountPrice nor onPayInfoFailed is
        // called.
        if (null != dataBody) {
            (presenter.view as UpgradeOrderView).showAccountPrice(dataBody)
        }
    }

    override fun onError(e: Throwable, msg: String) {
        (presenter.view as UpgradeOrderView).onPayInfoFailed()
    }
}
