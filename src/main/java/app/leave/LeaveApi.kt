/*
 * Declares the model call that fetches one leave request's details by id.
 */
package app.leave

import app.mvp.BaseApiContract
import app.network.Response
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.LeaveInfo

interface LeaveApi : BaseApiContract {
    fun fetchLeave(leaveId: Int): cl.b_2<Response<ApiResult<LeaveInfo>>>

}
