/*
 * Requests one clock record by id and hands its data to the view when it is not null.
 */
package com.app.core.student.clock

import com.dalnevia.parent.core.mvp.BasePresenter

/** 打卡详情: one entry/leave record of the baby. */
class ClockInfoDetailPresenter(private val view: ClockInfoDetailView) : BasePresenter() {

    fun loadClockInfoDetail(id: Int) {
        request(view, accountApi.getClockInfoDetail(id)) { data ->
            data?.let { view.obtainClockInfoDetailSuccess(it) }
        }
    }
}
