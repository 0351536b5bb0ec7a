package com.parentapp.core.student.pay.renew.scan

import com.dalnevia.parent.core.mvp.BasePresenter

/** 续费扫码: the payment QR code of one renewal. */
class RenewScanPresenter(private val view: RenewScanView) : BasePresenter() {

    fun loadQRCode(id: Int) {
        request(view, accountApi.getPayQrCode(id)) { data ->
            data?.let { view.obtainRenewQRCodeSuccess(it) }
        }
    }
}
