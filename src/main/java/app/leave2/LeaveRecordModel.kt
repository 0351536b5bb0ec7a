/*
 * Declares the single call that fetches the leave list for the presenter's model.
 */
package app.leave2

import app.mvp.BaseApiContract
import cl.b_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.LeaveInfo
import kd.d

interface LeaveRecordModel : BaseApiContract {

    fun fetchLeaveRecords(): b_2<d<ApiResult<List<LeaveInfo>>>>
}
