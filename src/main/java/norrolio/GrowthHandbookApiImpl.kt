/*
 * Fetches the comments of one growth handbook entry: each call resolves INetworkApi from its path
 * string and returns that service's listGrowthComments observable as it is, keeping no state.
 */
package norrolio

import app.router.navigate
import app.mvp.DefaultModel
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.GrowthHandbookComment
import com.dalnevia.parent.service.arouter.INetworkApi
import reactive.Observable
import app.network.Response

class GrowthHandbookApiImpl : DefaultModel(), GrowthHandbookApi {

    override fun loadComments(handbookId: Int): Observable<Response<ApiResult<List<GrowthHandbookComment?>?>?>?> {
        val networkApi = "/network/NetworkApi".navigate<INetworkApi>()
        return networkApi.listGrowthComments(handbookId)
    }
}
