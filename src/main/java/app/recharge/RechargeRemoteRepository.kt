/*
 * Implements UpgradeOrderApi by forwarding each call, with its arguments unchanged, to the
 * INetworkApi service registered under "/network/NetworkApi"; it keeps no state of its own.
 */
package app.recharge

import app.mvp.DefaultModel
import app.function.ApkInstaller
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.AccountPriceBean
import com.dalnevia.parent.model.mine.AlipayPreOrderVo
import com.dalnevia.parent.model.mine.WechatPreOrderVo
import com.dalnevia.parent.service.arouter.INetworkApi
import java.math.BigDecimal

class RechargeRemoteRepository : DefaultModel(), UpgradeOrderApi {

    /**
     * 获取支付宝下单预生成参数
     */
    override fun createAlipayOrder(orderType: Int, pkgName: String, pkgPrice: BigDecimal, pkgDesc: String): cl.b_2<kd.d<ApiResult<AlipayPreOrderVo>>> {
        // The service is looked up anew on every call, and the cast throws if the lookup does not
        // yield an INetworkApi.
        return (ApkInstaller.getService("/network/NetworkApi") as INetworkApi).createAlipayOrder(orderType, pkgName, pkgPrice, pkgDesc)
    }

    /*** 获取微信下单预生成参数  */
    override fun createWechatOrder(id: Int, appName: String, price: BigDecimal, detail: String): cl.b_2<kd.d<ApiResult<WechatPreOrderVo>>> {
        return (ApkInstaller.getService("/network/NetworkApi") as INetworkApi).createWechatOrder(id, appName, price, detail)
    }

    /*** 获取账户支付信息  */
    override fun fetchAccountPrice(id: Int): cl.b_2<kd.d<ApiResult<AccountPriceBean>>> {
        // The interface name fetchAccountPrice maps onto the service's getAccountPrice.
        return (ApkInstaller.getService("/network/NetworkApi") as INetworkApi).getAccountPrice(id)
    }

}
