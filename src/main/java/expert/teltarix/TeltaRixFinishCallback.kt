/*
 * Sends the finished-data request result to the view. An error becomes a message, and non-null
 * data is shown as the finished report.
 */
package expert.teltarix

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.TeltaRixFinishBean
import kd.d

class TeltaRixFinishCallback(private val presenter: TeltaRixPresenter, view: TeltaRixFinishView) : ViewObserver<ApiResult<TeltaRixFinishBean>>(view) {
    override fun onError(e: Throwable, msg: String) {
        presenter.view.showMessage(msg)
    }

    override fun onSuccess(response: d<ApiResult<TeltaRixFinishBean>>) {
        val data = response.a.data
        // A success whose data is null changes nothing on screen.
        if (data != null) presenter.view.showFinish(data)
    }

}
