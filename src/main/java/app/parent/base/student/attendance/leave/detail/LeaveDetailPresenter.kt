/*
 * Loads one leave record by id and passes it to the view.
 */
package app.parent.base.student.attendance.leave.detail

import com.dalnevia.parent.core.mvp.BasePresenter

/** 请假详情: one leave record by its id. */
class LeaveDetailPresenter(private val view: LeaveDetailView) : BasePresenter() {

    fun obtainLeaveDetail(id: Int) {
        // A null record is dropped, so the view gets no callback.
        request(view, accountApi.getLeaveInfo(id)) { data ->
            data?.let { view.obtainLeaveDetailSuccess(it) }
        }
    }
}
