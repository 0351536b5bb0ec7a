package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.SelectHealthyBean

/**
 * Fixes the a_2 type argument to ApiResult<SelectHealthyBean> for getHealthySelection.
 */
class HealthyInfoResult: a_2<ApiResult<SelectHealthyBean>>()
