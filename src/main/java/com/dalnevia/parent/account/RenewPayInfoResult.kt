package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.PayInfoBean

/**
 * Fixes the a_2 type argument to ApiResult<PayInfoBean> for getPayInfo.
 */
class RenewPayInfoResult: a_2<ApiResult<PayInfoBean>>()
