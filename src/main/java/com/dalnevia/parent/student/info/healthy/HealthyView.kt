package com.dalnevia.parent.student.info.healthy

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.DailyLifeDataResponseDTO
import com.dalnevia.parent.model.mine.SelectHealthyBean

/** 健康页: the day's health check and daily life record */
interface HealthyView : MvpView<Any> {
    fun obtainDailyLifeDataSuccess(dailyLifeData: DailyLifeDataResponseDTO)

    fun selectHealthyDateSuccess(data: SelectHealthyBean)
}
