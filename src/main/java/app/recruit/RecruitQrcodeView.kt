/*
 * View contract that the observer calls with the fetched QR code bean.
 */
package app.recruit

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.RecruitQrcodeBean

interface RecruitQrcodeView : ViewContract<Any> {
    fun showQrcode(bean: RecruitQrcodeBean)
}
