package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ExpertDataBean

/**
 * Fixes the a_2 type argument to ApiResult<ExpertDataBean> for getExpertData.
 */
class ProficientInfoResult: a_2<ApiResult<ExpertDataBean>>()
