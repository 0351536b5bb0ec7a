package app.clockinfo

import app.mvp.BaseApiContract
import cl.Observable
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ClockInfoDetailBean
import kd.Response

//define api action here
interface ClockInfoApi : BaseApiContract {
    //get clock info detail
    fun fetchClockInfoDetail(id: Int): Observable<Response<ApiResult<ClockInfoDetailBean>>>
}
