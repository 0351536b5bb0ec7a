/*
 * Implements both renew requests by looking up the network API through the router at
 * /network/NetworkApi and passing the business id straight to its matching call.
 */
package app.renew

import app.mvp.DefaultModel
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.PayInfoBean
import com.dalnevia.parent.model.mine.PayQRCodeBean
import com.dalnevia.parent.service.arouter.INetworkApi
import app.network.Response
import routing.route
import reactive.Observable

class RenewNoticeRemote : DefaultModel(), RenewNoticeModel {


    /**
     * The API is looked up again on every call, and nothing is cached in this class.
     */
    override fun fetchPayQrCode(businessId: Int): Observable<Response<ApiResult<PayQRCodeBean>>> =
        route<INetworkApi>("/network/NetworkApi").getPayQrCode(
            businessId
        )

    override fun fetchPayInfo(businessId: Int): Observable<Response<ApiResult<PayInfoBean>>> =
        route<INetworkApi>("/network/NetworkApi").getPayInfo(
            businessId
        )

}
