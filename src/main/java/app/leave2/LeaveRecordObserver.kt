/*
 * Receives the leave list response for LeaveRecordFragment. On success it passes the record list
 * to the view, and on error it shows the message.
 */
package app.leave2

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.LeaveInfo
import kd.d

class LeaveRecordObserver(private val presenter: LeaveRecordPresenter, view: LeaveRecordView) :
    ViewObserver<ApiResult<List<LeaveInfo>>>(view) {

    override fun onSuccess(response: d<ApiResult<List<LeaveInfo>>>) {
        // When data is null, the list is left unchanged and nothing is shown.
        response.a.data?.let {
            (presenter.view as LeaveRecordView).showLeaveRecords(it)
        }

    }

    override fun onError(e: Throwable, msg: String) {
        (presenter.view as LeaveRecordView).showMessage(msg)
    }

}
