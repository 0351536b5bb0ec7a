/*
 * Receives one page of experts requested by ExpertMoreFragment and forwards the list, with the
 * refresh flag fixed at construction, to onExpertsLoaded; errors become a shown message, while
 * null data returns early, so no paging update happens.
 */
package app.expert2

import app.ui.ViewObserver

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ExpertDataBean

internal class ExpertListCallback(private val mPresenter: ExpertPresenter, private val mIsRefresh: Boolean, view: ExpertListView) : ViewObserver<ApiResult<List<ExpertDataBean>>>(view) {
    override fun onError(t: Throwable, msg: String) {
        mPresenter.view.showMessage(msg)
    }

    override fun onNext(response: kd.d<ApiResult<List<ExpertDataBean>>>) {
        val data = response.a.data
        data ?: return
        mPresenter.view.onExpertsLoaded(data, mIsRefresh)
    }
}
