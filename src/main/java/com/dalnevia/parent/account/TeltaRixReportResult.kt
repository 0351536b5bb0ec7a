package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.TeltaRixFinishBean

/**
 * Fixes the a_2 type argument to ApiResult<TeltaRixFinishBean> for getTeltaRixResult.
 */
class TeltaRixReportResult:a_2<ApiResult<TeltaRixFinishBean>>()
