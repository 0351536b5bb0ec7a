/*
 * Defines the recharge data calls: reading account prices and creating an Alipay or WeChat
 * pre-order. Both order calls take the same totalFee, goods, fees and goodsDetail arguments, and
 * each call returns its result wrapped in ApiResult.
 */
package mine.recharge

import app.mvp.BaseApiContract
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.AccountPriceBean
import com.dalnevia.parent.model.mine.AlipayPreOrderVo
import com.dalnevia.parent.model.mine.WechatPreOrderVo
import java.math.BigDecimal

interface RechargeModel : BaseApiContract {

    fun getAccountPrice(): cl.b_2<kd.d<ApiResult<AccountPriceBean>>>

    fun createAlipayOrder(
        totalFee: Int,
        goods: String,
        fees: BigDecimal,
        goodsDetail: String
    ): cl.b_2<kd.d<ApiResult<AlipayPreOrderVo>>>

    fun createWechatOrder(
        totalFee: Int,
        goods: String,
        fees: BigDecimal,
        goodsDetail: String
    ): cl.b_2<kd.d<ApiResult<WechatPreOrderVo>>>
}
