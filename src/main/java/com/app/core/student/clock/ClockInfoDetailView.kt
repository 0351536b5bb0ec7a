/*
 * Receives the clock record detail that ClockInfoDetailPresenter loaded, never a null one.
 */
package com.app.core.student.clock

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.ClockInfoDetailBean

/** 打卡详情页 */
interface ClockInfoDetailView : MvpView<Any> {
    fun obtainClockInfoDetailSuccess(data: ClockInfoDetailBean)
}
