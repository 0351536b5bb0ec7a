package app.renew

import app.mvp.DefaultModel
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.PayInfoBean
import com.dalnevia.parent.model.mine.PayQRCodeBean
import com.dalnevia.parent.service.arouter.INetworkApi
import http.Response
import routing.route
import rx.Observable

class RenewNoticeRemote : DefaultModel(), RenewNoticeModel {


    /**
     * Each call resolves INetworkApi anew through the router path "/network/NetworkApi" and
     * returns its observable unchanged.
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
