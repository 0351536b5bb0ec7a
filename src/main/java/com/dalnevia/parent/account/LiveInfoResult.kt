package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.LiveDetailBean

/**
 * Fixes the a_2 type argument to ApiResult<LiveDetailBean> for getLiveDetail.
 */
class LiveInfoResult: a_2<ApiResult<LiveDetailBean>>()
