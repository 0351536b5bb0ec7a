/*
 * Ties a LeaveView to a LeaveServiceImpl model, which the fragment reaches through
 * presenter.model.
 */
package leave

import app.mvp.BaseController

class LeavePresenter(view: LeaveView) : BaseController<LeaveView, LeaveService>(view) {
    override fun createModel(): LeaveService = LeaveServiceImpl()
}
