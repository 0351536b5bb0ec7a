package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.DynamicCircleDetailBean

/**
 * Fixes a_2 to ApiResult<DynamicCircleDetailBean> for getDynamicCircleDetail.
 */
class DynamicCircleDetailResult: a_2<ApiResult<DynamicCircleDetailBean>>()
