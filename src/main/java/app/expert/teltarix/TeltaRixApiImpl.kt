/*
 * Implements the TeltaRix model by looking up the service registered under "/network/NetworkApi"
 * and passing all four arguments unchanged to its getTeltaRix.
 */
package app.expert.teltarix

import app.mvp.DefaultModel
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.TeltaRixBean
import com.dalnevia.parent.service.arouter.INetworkApi
import app.network.Response
import service.ServiceFinder

class TeltaRixApiImpl : DefaultModel(), TeltaRixApi {
    override fun queryTeltaRix(name: String, sex: Int, month: Int, day: Int): cl.b_2<Response<ApiResult<TeltaRixBean>>> {
        // The cast fails at runtime if the lookup returns null or an object that is not an
        // INetworkApi.
        return (ServiceFinder.find("/network/NetworkApi") as INetworkApi)
                .getTeltaRix(name, sex, month, day)
    }

}
