package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.LeaveInfo

/**
 * Fixes a_2 to ApiResult of LeaveInfo list for getLeaveList.
 */
class AttenceApplysResult: a_2<ApiResult<List<LeaveInfo>>>()
