/*
 * Fetches the leave list by asking ApkInstaller for the service registered under
 * "/network/NetworkApi" on every call. It returns that service's listLeaves stream unchanged.
 */
package app.leave2

import app.mvp.DefaultModel
import app.function.ApkInstaller
import cl.b_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.LeaveInfo
import com.dalnevia.parent.service.arouter.INetworkApi
import kd.d

class LeaveRecordModelImpl : DefaultModel(), LeaveRecordModel {

    override fun fetchLeaveRecords(): b_2<d<ApiResult<List<LeaveInfo>>>> {
        val service =
            (ApkInstaller.getService("/network/NetworkApi") as INetworkApi)
        return service.listLeaves()
    }
}
