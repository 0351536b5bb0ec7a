/*
 * Looks up the network service at /network/NetworkApi on each call and passes businessId unchanged
 * to getPayInfo. A null or non-INetworkApi lookup makes the cast throw.
 */
package norleria

import app.mvp.DefaultModel
import reactive.Observable
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.PayInfoBean
import com.dalnevia.parent.service.arouter.INetworkApi
import com.dalnevia.parent.router.navigation.RouteNavigator

class NorleRiaApiImpl : DefaultModel(), NorleRiaApi {
    override fun fetchPayInfo(businessId: Int): Observable<kd.d<ApiResult<PayInfoBean>>> {
        return (RouteNavigator.navigate("/network/NetworkApi") as INetworkApi).getPayInfo(businessId)
    }
}
