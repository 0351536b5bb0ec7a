/*
 * Declares the screen callbacks for the recharge flow: a failed order, a finished or cancelled
 * payment, loaded prices, and a created pre-order for each payment channel.
 */
package mine.recharge

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.AccountPriceBean
import com.dalnevia.parent.model.mine.AlipayPreOrderVo
import com.dalnevia.parent.model.mine.WechatPreOrderVo

interface RechargeView : ViewContract<Any> {

    fun onOrderFailed()

    fun onPayFinished()

    fun onPayCancelled()

    fun onAccountPriceLoaded(priceBean: AccountPriceBean)

    fun onAlipayOrderCreated(aliOrderBean: AlipayPreOrderVo)

    fun onWechatOrderCreated(wxOrderBean: WechatPreOrderVo)
}
