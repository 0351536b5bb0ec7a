/*
 * Declares the callback a presenter uses to deliver a loaded leave request.
 */
package app.leave

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.LeaveInfo

interface LeaveDetailView : ViewContract<Any> {

    fun showLeaveInfo(leaveInfo:LeaveInfo)


}
