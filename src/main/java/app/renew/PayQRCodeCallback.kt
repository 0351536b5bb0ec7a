/*
 * Routes the QR-code request result to the presenter's view, showing the message on failure and
 * passing the data on success.
 */
package app.renew

import app.ui.ViewObserver
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.PayQRCodeBean
import app.network.Response

/**
 * view must be non-null, because the !! before the super call throws on null.
 */
class PayQRCodeCallback(private val presenter: RenewNoticePresenter?, view: RenewNoticeView?) :
    ViewObserver<ApiResult<PayQRCodeBean>>(view!!) {
    override fun onRequestFailed(e: Throwable, msg: String) {
        presenter!!.view!!.showMessage(msg)
    }

    override fun onRequestSucceeded(response: Response<ApiResult<PayQRCodeBean>>) {

        // Null data is skipped, so showQrCode is not called.
        response.body.data?.run {
            presenter!!.view!!.showQrCode(this)
        }
    }

}
