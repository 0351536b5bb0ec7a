/*
 * Sends the account-price result to the presenter's view, cast to RechargeView when the callback
 * runs. Non-null data goes to onAccountPriceLoaded, and any error goes to onPayFinished.
 */
package mine.recharge

import androidx.activity.result.c_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.AccountPriceBean

class AccountPriceObserver(
	private val presenter: PaymentPresenter
) : c_2<ApiResult<AccountPriceBean>>() {

	override fun W(response: kd.d<ApiResult<AccountPriceBean>>) {
		val apiResult = response.a
		// If data is null, the response is dropped and the view gets no callback.
		apiResult.data?.let {
			(presenter.view as RechargeView).onAccountPriceLoaded(it)
		}
	}

	override fun V(e: Throwable, msg: String) {
		(presenter.view as RechargeView).onPayFinished()
	}

}
