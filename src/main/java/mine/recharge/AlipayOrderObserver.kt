/*
 * Sends the Alipay pre-order result to the presenter's view, cast to RechargeView. Non-null data
 * goes to onAlipayOrderCreated, and a failure goes to onPayCancelled.
 */
package mine.recharge

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.AlipayPreOrderVo

class AlipayOrderObserver(
	private val presenter: PaymentPresenter,
	view: RechargeView
) : ViewObserver<ApiResult<AlipayPreOrderVo>>(view) {

	override fun onSuccess(response: kd.d<ApiResult<AlipayPreOrderVo>>) {
		val apiResult = response.a
		// If data is null, nothing reaches the view: there is no payment and no failure toast.
		apiResult.data?.let {
			(presenter.view as RechargeView).onAlipayOrderCreated(it)
		}
	}

	override fun onFailure(e: Throwable, msg: String) {
		(presenter.view as RechargeView).onPayCancelled()
	}

}
