/*
 * Model contract for the time-card screen: two fetches keyed by a date string. One returns per-day
 * list beans, the other a single detail object, each wrapped in Response and ApiResult inside an
 * Observable.
 */
package app.timecard

import app.mvp.BaseApiContract
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.TimeCardStatisticsDetail
import com.dalnevia.parent.model.mine.TimeCardStatisticsListBean
import app.network.Response
import reactive.Observable

interface TimeCardStatisticsApi : BaseApiContract {
    fun fetchList(date: String): Observable<Response<ApiResult<List<TimeCardStatisticsListBean>>>>

    fun fetchDetail(date: String): Observable<Response<ApiResult<TimeCardStatisticsDetail>>>

}
