/*
 * Presenter for the leave record screen, whose model is a LeaveRecordModelImpl.
 */
package app.leave2

import app.mvp.BaseApiContract
import app.mvp.BaseController

class LeaveRecordPresenter(view: LeaveRecordView) : BaseController<LeaveRecordView, BaseApiContract>(view) {

    override fun createModel(): BaseApiContract {
        return LeaveRecordModelImpl()
    }

}
