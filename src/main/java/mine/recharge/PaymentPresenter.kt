/*
 * Runs the recharge screen's network calls. Each method takes a stream from the PaymentNetworkApi
 * model, passes it through the view's lifecycle provider, and applies RxSchedulers. It then
 * subscribes an observer that reads presenter.view when the result arrives.
 */
package mine.recharge

import androidx.lifecycle.Lifecycle
import app.mvp.BaseController
import app.util.RxSchedulers
import java.math.BigDecimal

class PaymentPresenter(
		view: RechargeView
) : BaseController<RechargeView, RechargeModel>(view) {

	override fun createModel(): RechargeModel {
		return PaymentNetworkApi()
	}

	fun loadAccountPrice() {
		// Here the lifecycle call wraps the stream after applySchedulers. The two order methods
		// instead wrap the model's stream before it and pass Lifecycle.Event.ON_DESTROY.
		RxSchedulers.applySchedulers(model.getAccountPrice())
			.e((view as RechargeView).getLifecycleProvider().d())
			.c(AccountPriceObserver(this))
	}

	fun createAlipayOrder(payType: Int, orderName: String, amount: BigDecimal, description: String) {
		RxSchedulers.applySchedulers(
			model.createAlipayOrder(payType, orderName, amount, description)
				.e((view as RechargeView).getLifecycleProvider().c(Lifecycle.Event.ON_DESTROY))
		).c(AlipayOrderObserver(this, view as RechargeView))
	}

	fun createWechatOrder(payType: Int, orderName: String, amount: BigDecimal, description: String) {
		RxSchedulers.applySchedulers(
			model.createWechatOrder(payType, orderName, amount, description)
				.e((view as RechargeView).getLifecycleProvider().c(Lifecycle.Event.ON_DESTROY))
		).c(WechatOrderObserver(this, view as RechargeView))
	}

}
