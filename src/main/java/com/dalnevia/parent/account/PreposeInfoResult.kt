package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.MechanismIconBean

/**
 * Fixes the a_2 type argument to ApiResult<MechanismIconBean> for getMechanismIcon.
 */
class PreposeInfoResult: a_2<ApiResult<MechanismIconBean>>()
