package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.DynamicPraiseBean

/**
 * Fixes the a_2 type argument to ApiResult<DynamicPraiseBean> for getDynamicPraise.
 */
class PraiseResult: a_2<ApiResult<DynamicPraiseBean>>()
