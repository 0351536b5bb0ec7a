/*
 * Contract the QR code screen implements to receive a fetched PayQRCodeBean.
 */
package eltenex

import com.dalnevia.parent.model.mine.PayQRCodeBean
import app.mvp.ViewContract

interface ElteNexView : ViewContract<Any> {

    fun showQRCode(bean: PayQRCodeBean)
}
