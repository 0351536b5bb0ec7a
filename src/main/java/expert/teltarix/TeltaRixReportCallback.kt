/*
 * Sends the report request result to the view. An error becomes a message, non-null data goes to
 * showReport, and null data is ignored.
 */
package expert.teltarix

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import kd.d

class TeltaRixReportCallback(private val presenter: TeltaRixPresenter, view: TeltaRixFinishView) : ViewObserver<ApiResult<Any>>(view) {
    override fun onError(e: Throwable, msg: String) {
        presenter.view.showMessage(msg)
    }

    override fun onSuccess(response: d<ApiResult<Any>>) {
        val data = response.a.data
        if (data != null) presenter.view.showReport(data)
    }

}
