package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.DailyNewDynamicBean

/**
 * Fixes a_2 to ApiResult of DailyNewDynamicBean list for getDailyDynamics.
 */
class TodayDynamicListResult: a_2<ApiResult<List<DailyNewDynamicBean>>>()
