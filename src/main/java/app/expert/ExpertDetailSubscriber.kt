/*
 * Passes the fetched expert to the view's showExpertDetail only when the response data is
 * non-null, and does nothing otherwise; errors are shown as their message through the view.
 */
package app.expert

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ExpertDataBean
import app.ui.ViewObserver

class ExpertDetailSubscriber(private val presenter: ExpertDetailPresenter, view: ExpertDetailView) : ViewObserver<ApiResult<ExpertDataBean>>(view) {
    override fun onNext(response: kd.d<ApiResult<ExpertDataBean>>) {
        val list = response.a.data
        if(list != null)
       presenter.view.showExpertDetail(list)
    }
    override fun onError(e: Throwable, msg: String) {
        presenter.view.showMessage(msg)
    }

}
