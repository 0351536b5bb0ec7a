/*
 * Requests one page of evaluation records through NorvaRixService and hands the list to the view
 * together with the refresh flag. The model comes from createModel, so the cast to NorvaRixService
 * in loadEvaluations depends on it.
 */
package norvarix

import androidx.lifecycle.Lifecycle
import app.mvp.BaseApiContract
import app.mvp.BaseController
import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.NorvaRix
import kd.d
import app.util.RxSchedulers

class NorvaRixPresenter(view: NorvaRixView) : BaseController<NorvaRixView, BaseApiContract>(view) {

    override fun createModel(): BaseApiContract {
        return NorvaRixRemoteService()
    }

    fun loadEvaluations(
            page: Int,
            pageSize: Int,
            isRefresh: Boolean
    ) {

        // The request stream is given the view's lifecycle filter for ON_DESTROY before the
        // schedulers are applied.
        RxSchedulers.applySchedulers(
                (model as NorvaRixService)
                        .fetchEvaluations(page, pageSize)
                        .e(view.lifecycleSubject.filterLifecycle(Lifecycle.Event.ON_DESTROY))
        ).c(object : ViewObserver<ApiResult<List<NorvaRix>>>(view) {
                    override fun onSuccess(response: d<ApiResult<List<NorvaRix>>>) {
                        // A null data payload calls nothing on the view.
                        response.a.data?.let {
                            this@NorvaRixPresenter.view.showEvaluations(it, isRefresh)
                        }
                    }

                    // A failure only shows the message text.
                    override fun onFailure(e: Throwable, msg: String) {
                        view.showMessage(msg)
                    }
                })
    }
}
