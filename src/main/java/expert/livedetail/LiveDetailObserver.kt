/*
 * Routes the live-detail response to the view: a failure shows its message, and a success passes
 * non-null data to showLiveDetail.
 */
package expert.livedetail

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.LiveDetailBean

class LiveDetailObserver(private val presenter: LiveDetailPresenter, view: LiveDetailView)
    : ViewObserver<ApiResult<LiveDetailBean>>(view) {
    override fun onFailure(e: Throwable, msg: String) {
        presenter.view.showMessage(msg)
    }

    override fun onSuccess(response: kd.d<ApiResult<LiveDetailBean>>) {
        // When data is null, nothing happens: no message is shown and the view is not updated.
        response.a.data?.let { (presenter.view as LiveDetailView).showLiveDetail(it) }

    }
}
