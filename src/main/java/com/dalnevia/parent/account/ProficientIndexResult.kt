package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ExpertBean

/**
 * Fixes the a_2 type argument to ApiResult<ExpertBean> for getExpert.
 */
class ProficientIndexResult:a_2<ApiResult<ExpertBean>>()
