/*
 * RenewNoticePresenter calls these only with non-null data: one for the pay details and one for
 * the QR code.
 */
package com.parentapp.core.student.pay

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.PayInfoBean
import com.dalnevia.parent.model.mine.PayQRCodeBean

/** 续费通知页 */
interface RenewNoticeView : MvpView<Any> {
    fun obtainPayInfoSuccess(data: PayInfoBean)
    fun obtainRenewQRCodeSuccess(data: PayQRCodeBean)
}
