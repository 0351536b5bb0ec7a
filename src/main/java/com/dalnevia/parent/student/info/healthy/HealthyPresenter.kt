package com.dalnevia.parent.student.info.healthy

import com.dalnevia.parent.core.mvp.BasePresenter

/** 健康: the health check and the daily life record of one day ("yyyy-MM-dd"). */
class HealthyPresenter(private val view: HealthyView) : BasePresenter() {

    fun selectHealthyDate(date: String) {
        request(view, accountApi.getHealthySelection(date)) { data ->
            data?.let { view.selectHealthyDateSuccess(it) }
        }
    }

    fun obtainDailyLifeData(date: String) {
        request(view, accountApi.getDailyLifeData(date), showLoading = false) { data ->
            data?.let { view.obtainDailyLifeDataSuccess(it) }
        }
    }
}
