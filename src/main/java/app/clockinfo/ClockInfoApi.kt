package app.clockinfo

import app.mvp.BaseApiContract
import reactive.Observable
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ClockInfoDetailBean
import app.network.Response

//define api action here
interface ClockInfoApi : BaseApiContract {
    //get clock info detail
    fun fetchClockInfoDetail(id: Int): Observable<Response<ApiResult<ClockInfoDetailBean>>>
}
