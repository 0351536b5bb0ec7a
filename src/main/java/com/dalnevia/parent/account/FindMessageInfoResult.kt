package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ClockInfoDetailBean

/**
 * Fixes the a_2 type argument to ApiResult<ClockInfoDetailBean> for getClockInfoDetail.
 */
class FindMessageInfoResult: a_2<ApiResult<ClockInfoDetailBean>>()
