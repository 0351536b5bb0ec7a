/*
 * Page side of the leave-record screen; its callback gets the loaded list, empty when the server
 * sent none.
 */
package com.dalnevia.parent.student.attendance.leave.record

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.LeaveInfo

/** 请假记录页 */
interface LeaveRecordView : MvpView<Any> {
    fun obtainLeaveRecordSuccess(leaveRecord: MutableList<LeaveInfo>)
}
