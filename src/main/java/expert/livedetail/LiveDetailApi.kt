/*
 * Declares the model contract whose single call requests live-detail data for a given expert id.
 */
package expert.livedetail

import app.mvp.BaseApiContract
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.LiveDetailBean

interface LiveDetailApi : BaseApiContract {

    fun fetchLiveDetail(expertId: Int): cl.b_2<kd.d<ApiResult<LiveDetailBean>>>
}
