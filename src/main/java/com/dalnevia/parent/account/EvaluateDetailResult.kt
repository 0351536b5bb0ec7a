package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.NorvaRixDetailBean

/**
 * Fixes a_2 to ApiResult<NorvaRixDetailBean> for getNorvaRixDetail.
 */
class EvaluateDetailResult: a_2<ApiResult<NorvaRixDetailBean>>()
