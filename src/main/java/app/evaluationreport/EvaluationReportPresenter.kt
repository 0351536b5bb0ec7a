/*
 * Fetches one page of reports through EvaluationReportApiImpl and hands the list back to the view
 * along with the caller's refresh flag.
 */
package app.evaluationreport

import androidx.lifecycle.Lifecycle
import app.mvp.BaseApiContract
import app.mvp.BaseController
import app.rx.applySchedulers
import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.EvaluationReportVo
import app.network.Response

class EvaluationReportPresenter(view: EvaluationReportView) : BaseController<EvaluationReportView, BaseApiContract>(view) {

    override fun createModel(): BaseApiContract {
        return EvaluationReportApiImpl()
    }

    /**
     * The cast holds because createModel returns EvaluationReportApiImpl. The request is bound to
     * the view's lifecycle and ends at ON_DESTROY.
     */
    fun requestReports(
        page: Int,
        size: Int,
        isRefresh: Boolean
    ) {
        (model as EvaluationReportApi).fetchReports(page, size)
            .compose(view.getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
            .applySchedulers()
            .subscribe(object : ViewObserver<ApiResult<List<EvaluationReportVo>>>(view) {
                // On failure only a message is shown, and showReports is not called.
                override fun onFailure(e: Throwable, msg: String) {
                    view.showMessage(msg)
                }

                override fun onSuccess(response: Response<ApiResult<List<EvaluationReportVo>>>) {
                    // If the data field is null, nothing is sent to the view.
                    response.body().data?.let {
                        this@EvaluationReportPresenter.view.showReports(it, isRefresh)
                    }
                }
            })
    }
}
