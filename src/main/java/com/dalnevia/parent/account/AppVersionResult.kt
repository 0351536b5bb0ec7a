package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.AppUpdateBean

/**
 * Fixes the a_2 type argument to ApiResult<AppUpdateBean> for getAppUpdate.
 */
class AppVersionResult: a_2<ApiResult<AppUpdateBean>>()
