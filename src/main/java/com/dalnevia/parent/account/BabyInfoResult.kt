package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.BaseInfo

/**
 * Fixes the a_2 type argument to ApiResult<BaseInfo> for getBaseInfo.
 */
class BabyInfoResult: a_2<ApiResult<BaseInfo>>()
