/*
 * Implements the time-card contract by looking up the service registered at "/network/NetworkApi"
 * on every call and delegating to it. The date string is passed through unchanged.
 */
package app.timecard

import app.mvp.DefaultModel
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.TimeCardStatisticsDetail
import com.dalnevia.parent.model.mine.TimeCardStatisticsListBean
import com.dalnevia.parent.service.arouter.INetworkApi
import app.network.Response
import reactive.Observable
import service.ServiceFinder

class TimeCardStatisticsApiImpl : DefaultModel(), TimeCardStatisticsApi {

    /**
     * The lookup is not cached. The cast throws ClassCastException if the found service is not an
     * INetworkApi.
     */
    override fun fetchList(date: String): Observable<Response<ApiResult<List<TimeCardStatisticsListBean>>>> = (ServiceFinder.findService("/network/NetworkApi") as INetworkApi).listTimeCardStatistics(date)

    override fun fetchDetail(date: String): Observable<Response<ApiResult<TimeCardStatisticsDetail>>> = (ServiceFinder.findService("/network/NetworkApi") as INetworkApi).getTimeCardStatistics(date)

}
