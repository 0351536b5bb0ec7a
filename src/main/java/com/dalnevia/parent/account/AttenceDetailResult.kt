package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.LeaveInfo

/**
 * Fixes a_2 to ApiResult with nullable LeaveInfo data for getLeaveInfo.
 */
class AttenceDetailResult: a_2<ApiResult<LeaveInfo?>>()
