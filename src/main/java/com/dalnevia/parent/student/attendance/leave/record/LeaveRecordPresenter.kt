/*
 * Loads the parent's leave list through request and passes it to the view, with a null body
 * becoming an empty list.
 */
package com.dalnevia.parent.student.attendance.leave.record

import com.dalnevia.parent.core.mvp.BasePresenter

/** 请假记录: the parent's leave requests. */
class LeaveRecordPresenter(private val view: LeaveRecordView) : BasePresenter() {

    fun obtainLeaveRecord() {
        request(view, accountApi.getLeaveList()) { data ->
            view.obtainLeaveRecordSuccess(data?.toMutableList() ?: ArrayList())
        }
    }
}
