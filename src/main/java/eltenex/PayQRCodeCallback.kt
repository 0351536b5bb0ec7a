/*
 * Observer for the QR code request that relays to the presenter's view: V shows the message, and W
 * passes the bean to showQRCode.
 */
package eltenex

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.PayQRCodeBean
import kd.d
import app.ui.ViewObserver

class PayQRCodeCallback(
    private val presenter: ElteNexPresenter,
    view: ElteNexView
) : ViewObserver<ApiResult<PayQRCodeBean>>(view) {

    override fun V(e: Throwable, msg: String) {
        (presenter.view as ElteNexView).showMessage(msg)
    }

    override fun W(response: d<ApiResult<PayQRCodeBean>>) {
        // A response whose data is null is dropped, so the screen keeps its current content.
        val bean = response.a.data ?: return
        (presenter.view as ElteNexView).showQRCode(bean)
    }
}
