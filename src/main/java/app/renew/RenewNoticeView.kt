/*
 * Declares the two display calls that the request callbacks make on success, one for each result.
 */
package app.renew

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.PayInfoBean
import com.dalnevia.parent.model.mine.PayQRCodeBean

interface RenewNoticeView : ViewContract<Any> {

    fun showQrCode(bean: PayQRCodeBean)

    fun showPayInfo(bean: PayInfoBean)

}
