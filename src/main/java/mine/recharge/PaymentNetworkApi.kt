/*
 * Implements RechargeModel by forwarding each call to the INetworkApi service found at the
 * /network/NetworkApi route. Arguments pass through unchanged, and the service's stream is
 * returned as is.
 */
package mine.recharge

import app.mvp.DefaultModel
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.AccountPriceBean
import com.dalnevia.parent.model.mine.AlipayPreOrderVo
import com.dalnevia.parent.model.mine.WechatPreOrderVo
import com.dalnevia.parent.service.arouter.INetworkApi
import router.RouteUtils
import java.math.BigDecimal

class PaymentNetworkApi : DefaultModel(), RechargeModel {

	override fun createAlipayOrder(
		payType: Int,
		productName: String,
		amount: BigDecimal,
		description: String
	): cl.b_2<kd.d<ApiResult<AlipayPreOrderVo>>> {
		// The route is looked up again on every call. If it resolves to something that is not an
		// INetworkApi, the as cast throws ClassCastException.
		return (RouteUtils.navigation("/network/NetworkApi") as INetworkApi)
			.createAlipayOrder(payType, productName, amount, description)
	}

	override fun createWechatOrder(
		payType: Int,
		productName: String,
		amount: BigDecimal,
		description: String
	): cl.b_2<kd.d<ApiResult<WechatPreOrderVo>>> {
		return (RouteUtils.navigation("/network/NetworkApi") as INetworkApi)
			.createWechatOrder(payType, productName, amount, description)
	}

	override fun getAccountPrice(): cl.b_2<kd.d<ApiResult<AccountPriceBean>>> {
		// Maps to the service's getDefaultAccountPrice and sends no arguments.
		return (RouteUtils.navigation("/network/NetworkApi") as INetworkApi).getDefaultAccountPrice()
	}

}
