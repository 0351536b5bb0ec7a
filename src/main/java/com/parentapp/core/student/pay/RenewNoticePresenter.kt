/*
 * Loads a renewal's pay details and its QR code by the same id. Each result reaches the view only
 * when it is non-null, and the QR request passes showLoading = false.
 */
package com.parentapp.core.student.pay

import com.dalnevia.parent.core.mvp.BasePresenter

/** 续费通知: the renewal's payment details and its payment QR code. */
class RenewNoticePresenter(private val view: RenewNoticeView) : BasePresenter() {

    fun obtainPayInfo(id: Int) {
        request(view, accountApi.getPayInfo(id)) { data ->
            data?.let { view.obtainPayInfoSuccess(it) }
        }
    }

    fun obtainRenewQRCode(id: Int) {
        request(view, accountApi.getPayQrCode(id), showLoading = false) { data ->
            data?.let { view.obtainRenewQRCodeSuccess(it) }
        }
    }
}
