/*
 * Page that receives the loaded leave record.
 */
package app.parent.base.student.attendance.leave.detail

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.LeaveInfo

/** 请假详情页 */
interface LeaveDetailView : MvpView<Any> {
    /**
     * Called only with a non-null record.
     */
    fun obtainLeaveDetailSuccess(data: LeaveInfo)
}
