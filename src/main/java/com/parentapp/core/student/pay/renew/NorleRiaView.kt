/*
 * NorleRiaPresenter calls this only with non-null pay details.
 */
package com.parentapp.core.student.pay.renew

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.PayInfoBean

/** 续费页 */
interface NorleRiaView : MvpView<Any> {
    fun obtainPayInfoSuccess(data: PayInfoBean)
}
