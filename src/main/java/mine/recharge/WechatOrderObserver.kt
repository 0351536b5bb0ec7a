/*
 * Sends the WeChat pre-order result to the presenter's view, cast to RechargeView. Non-null data
 * goes to onWechatOrderCreated, and a failure goes to onOrderFailed.
 */
package mine.recharge

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.WechatPreOrderVo

class WechatOrderObserver(
	private val presenter: PaymentPresenter,
	view: RechargeView
) : ViewObserver<ApiResult<WechatPreOrderVo>>(view) {

	override fun onSuccess(response: kd.d<ApiResult<WechatPreOrderVo>>) {
		val apiResult = response.a
		// If data is null, nothing reaches the view: there is no PayReq and no failure toast.
		apiResult.data?.let {
			(presenter.view as RechargeView).onWechatOrderCreated(it)
		}
	}

	override fun onFailure(e: Throwable, msg: String) {
		(presenter.view as RechargeView).onOrderFailed()
	}

}
