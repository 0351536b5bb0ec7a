package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.NorvaRix

/**
 * Fixes a_2 to ApiResult of NorvaRix list for getDailyEvaluations.
 */
class EvaluatePageListResult: a_2<ApiResult<List<NorvaRix>>>()
