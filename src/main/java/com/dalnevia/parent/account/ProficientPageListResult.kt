package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ExpertDataBean

/**
 * Fixes a_2 to ApiResult of ExpertDataBean list for getExperts.
 */
class ProficientPageListResult: a_2<ApiResult<List<ExpertDataBean>>>()
