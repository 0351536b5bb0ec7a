/*
 * Implements the leave model by looking up the router's network service and forwarding the id to
 * it.
 */
package app.leave

import app.mvp.BaseModel
import app.network.Response
import router.RouterHelper
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.LeaveInfo
import com.dalnevia.parent.service.arouter.INetworkApi

internal class LeaveApiImpl : BaseModel(), LeaveApi {
    override fun fetchLeave(leaveId: Int): cl.b_2<Response<ApiResult<LeaveInfo>>> {
        // Its result is cast unchecked to the declared stream type.
        @Suppress("UNCHECKED_CAST")
        return (RouterHelper.getService("/network/NetworkApi") as INetworkApi)
                .getLeaveDetail(leaveId) as cl.b_2<Response<ApiResult<LeaveInfo>>>
    }
}
