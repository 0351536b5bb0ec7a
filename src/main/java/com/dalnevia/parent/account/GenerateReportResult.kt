package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult

/**
 * Fixes the a_2 type argument to ApiResult<Any> for generateTeltaRixReport.
 */
class GenerateReportResult:a_2<ApiResult<Any>>()
