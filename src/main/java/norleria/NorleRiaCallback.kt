/*
 * Sends the pay-info response to the view. A failure shows its message, and a success shows the
 * pay info only when the data is non-null; otherwise the screen stays unchanged.
 */
package norleria

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.PayInfoBean

class NorleRiaCallback(
    private val presenter: NorleRiaPresenter,
    view: NorleRiaView
) : ViewObserver<ApiResult<PayInfoBean>>(view) {

    override fun onError(e: Throwable, msg: String) {
        presenter.view.showMessage(msg)
    }

    override fun onSuccess(response: kd.d<ApiResult<PayInfoBean>>) {
        response.a.data?.let {
            presenter.view.showPayInfo(it)
        }
    }
}
