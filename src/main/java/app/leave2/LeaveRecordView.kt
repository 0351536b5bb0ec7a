/*
 * View contract the observer calls back to show a fetched leave list.
 */
package app.leave2

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.LeaveInfo

interface LeaveRecordView : ViewContract<Any> {

    fun showLeaveRecords(records: List<LeaveInfo>)
}
