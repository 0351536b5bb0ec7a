package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.TimeCardStatisticsListBean

/**
 * Fixes a_2 to ApiResult with a nullable list for getTimeCardStatistics.
 */
class AttendanceDetailsListResult: a_2<ApiResult<List<TimeCardStatisticsListBean>?>>()
