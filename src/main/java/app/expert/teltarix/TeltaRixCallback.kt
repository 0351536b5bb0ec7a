/*
 * Sends the outcome of the TeltaRix query back to the presenter's view: non-null data becomes a
 * test result, and errors become a message.
 */
package app.expert.teltarix

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.TeltaRixBean
import app.network.Response

class TeltaRixCallback(val presenter: TeltaRixPresenter, view: TeltaRixView) : ViewObserver<ApiResult<TeltaRixBean>>(view) {
    override fun onSuccess(response: Response<ApiResult<TeltaRixBean>>) {
        // A successful response whose body carries null data shows nothing at all.
        response.body.data?.let {
            presenter.view.showTestResult(it)
        }
    }

    override fun onError(e: Throwable, msg: String) {
        presenter.view.showMessage(msg)
    }

}
