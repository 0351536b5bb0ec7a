/*
 * RenewScanPresenter calls this only when the QR code data is non-null.
 */
package com.parentapp.core.student.pay.renew.scan

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.PayQRCodeBean

/** 续费扫码页 */
interface RenewScanView : MvpView<Any> {
    fun obtainRenewQRCodeSuccess(data: PayQRCodeBean)
}
