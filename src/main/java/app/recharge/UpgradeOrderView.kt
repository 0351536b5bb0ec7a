/*
 * Callbacks that a payment view implements for the price result, the pre-order result of each
 * channel and three failure cases; UpgradePaymentFragment answers them with toasts, layout changes
 * or SDK calls.
 */
package app.recharge

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.AccountPriceBean
import com.dalnevia.parent.model.mine.AlipayPreOrderVo
import com.dalnevia.parent.model.mine.WechatPreOrderVo

interface UpgradeOrderView : ViewContract<Any> {

    fun showAccountPrice(bean: AccountPriceBean)

    fun onOrderGenerateFailed()

    fun onAlipayOrder(vo: AlipayPreOrderVo)

    fun onWechatOrder(vo: WechatPreOrderVo)

    fun onOrderGenerateError()

    fun onPayInfoFailed()
}
