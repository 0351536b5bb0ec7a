/*
 * Declares the model calls behind the upgrade payment screen: one price lookup by product type,
 * and two pre-order requests, Alipay and WeChat, that take the same four order fields.
 */
package app.recharge

import app.mvp.BaseApiContract
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.AccountPriceBean
import com.dalnevia.parent.model.mine.AlipayPreOrderVo
import com.dalnevia.parent.model.mine.WechatPreOrderVo
import java.math.BigDecimal

interface UpgradeOrderApi : BaseApiContract {

    /**
     * productType comes from UpgradePaymentFragment's extra_account_pay_type argument, or 0 when
     * that argument is absent.
     */
    fun fetchAccountPrice(productType: Int): cl.b_2<kd.d<ApiResult<AccountPriceBean>>>

    fun createAlipayOrder(productType: Int,
                          productName: String,
                          amount: BigDecimal,
                          description: String
    ): cl.b_2<kd.d<ApiResult<AlipayPreOrderVo>>>

    fun createWechatOrder(productType: Int,
                          productName: String,
                          amount: BigDecimal,
                          description: String
    ): cl.b_2<kd.d<ApiResult<WechatPreOrderVo>>>

}
