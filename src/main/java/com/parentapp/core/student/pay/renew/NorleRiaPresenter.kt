/*
 * Fetches the pay details for the given id and passes non-null results to
 * NorleRiaView.obtainPayInfoSuccess.
 */
package com.parentapp.core.student.pay.renew

import com.dalnevia.parent.core.mvp.BasePresenter

/** 续费: the renewal's payment details. */
class NorleRiaPresenter(private val view: NorleRiaView) : BasePresenter() {

    fun loadPayInfo(id: Int) {
        request(view, accountApi.getPayInfo(id)) { data ->
            data?.let { view.obtainPayInfoSuccess(it) }
        }
    }
}
