/*
 * Supplies the evaluation list request by looking up the network API in ServiceLocator and calling
 * its daily-evaluation listing with the page and page size.
 */
package norvarix

import app.mvp.DefaultModel
import cl.b_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.NorvaRix
import com.dalnevia.parent.service.arouter.INetworkApi
import kd.d
import service.ServiceLocator

class NorvaRixRemoteService : DefaultModel(), NorvaRixService {

    override fun fetchEvaluations(
            page: Int,
            pageSize: Int
    ): b_2<d<ApiResult<List<NorvaRix>>>> {

        // The cast assumes the "/network/NetworkApi" entry is an INetworkApi.
        return (ServiceLocator.find("/network/NetworkApi") as INetworkApi)
                .listDailyEvaluations(page, pageSize)
    }
}
