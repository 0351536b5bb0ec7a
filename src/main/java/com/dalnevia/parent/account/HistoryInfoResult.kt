package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.DailyLifeDataResponseDTO

/**
 * Fixes a_2 to ApiResult with nullable DailyLifeDataResponseDTO for getDailyLifeData.
 */
class HistoryInfoResult: a_2<ApiResult<DailyLifeDataResponseDTO?>>()
