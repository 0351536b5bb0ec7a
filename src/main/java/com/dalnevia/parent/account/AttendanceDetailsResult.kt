package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.TimeCardStatisticsDetail

/**
 * Fixes a_2 to ApiResult<TimeCardStatisticsDetail> for getTimeCardDetail.
 */
class AttendanceDetailsResult: a_2<ApiResult<TimeCardStatisticsDetail>>()
