package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.DynamicCircleListBean

/**
 * Fixes a_2 to ApiResult of DynamicCircleListBean list for getDynamicCircles.
 */
class DynamicCircleListResult: a_2<ApiResult<List<DynamicCircleListBean>>>()
