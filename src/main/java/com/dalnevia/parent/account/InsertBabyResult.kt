package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.TeltaRixBean

/**
 * Fixes the a_2 type argument to ApiResult<TeltaRixBean> for getTeltaRix.
 */
class InsertBabyResult: a_2<ApiResult<TeltaRixBean>>()
