/*
 * Implements the finished-test contract. Each call looks up the network API through the router at
 * /network/NetworkApi and returns that API's request unchanged.
 */
package expert.teltarix

import app.mvp.DefaultModel
import app.router.RouterUtils
import cl.b_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.TeltaRixFinishBean
import com.dalnevia.parent.service.arouter.INetworkApi
import kd.d

class TeltaRixApiImpl : DefaultModel(), TeltaRixFinishApi {
    override fun fetchTeltaRixFinish(testId: Int): b_2<d<ApiResult<TeltaRixFinishBean>>> {
        // The lookup result is cast to INetworkApi, so a route registered with another type throws
        // ClassCastException.
        return (RouterUtils.navigation("/network/NetworkApi") as INetworkApi).getTeltaRixResult(testId)
    }

    override fun downloadReport(testid: Int): b_2<d<ApiResult<Any>>> {
        return (RouterUtils.navigation("/network/NetworkApi") as INetworkApi).cancelOrder(testid)
    }
}
