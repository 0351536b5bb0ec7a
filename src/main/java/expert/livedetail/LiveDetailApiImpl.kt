/*
 * Supplies live-detail data by looking up the network service registered at "/network/NetworkApi"
 * and passing the expert id to its getLiveDetail call; the cast throws if that service is not an
 * INetworkApi.
 */
package expert.livedetail

import app.mvp.DefaultModel
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.LiveDetailBean
import com.dalnevia.parent.service.arouter.INetworkApi
import service.ServiceLocator

class LiveDetailApiImpl : DefaultModel(), LiveDetailApi {

    override fun fetchLiveDetail(expertId: Int): cl.b_2<kd.d<ApiResult<LiveDetailBean>>> =
            (ServiceLocator.getService("/network/NetworkApi") as INetworkApi).getLiveDetail(expertId)
}
