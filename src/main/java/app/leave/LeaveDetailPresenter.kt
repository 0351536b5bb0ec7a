/*
 * Loads one leave request through the leave model and hands the record to its view.
 */
package app.leave

import androidx.lifecycle.Lifecycle
import app.mvp.BaseApiContract
import app.mvp.BaseController
import app.network.Response
import app.rx.applySchedulers
import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.LeaveInfo

class LeaveDetailPresenter(view:LeaveDetailView) : BaseController<LeaveDetailView, BaseApiContract>(view){
    override fun createModel(): BaseApiContract = LeaveApiImpl()


    /**
     * The model cast holds because createModel returns LeaveApiImpl; request failures show their
     * message on the view.
     */
    fun loadLeaveDetail(leaveId:Int) {
        (model as LeaveApi)
                .fetchLeave(leaveId)
                .e(view.getLifecycleProvider().c(Lifecycle.Event.ON_DESTROY))
                .applySchedulers()
                .c(object :ViewObserver<ApiResult<LeaveInfo>>(view){
                    override fun onError(e: Throwable, msg: String) {
                        view.showMessage(msg)
                    }
                    override fun onResponse(response: Response<ApiResult<LeaveInfo>>) {
                        // A body with null data is ignored, so the view keeps its layout text.
                        response.body.data?.let { this@LeaveDetailPresenter.view.showLeaveInfo(it) }
                    }
                })
    }
}
