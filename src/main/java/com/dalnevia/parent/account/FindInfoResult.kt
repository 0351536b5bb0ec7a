package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.Account

/**
 * Fixes the a_2 type argument to ApiResult<Account> for getAccount.
 */
class FindInfoResult: a_2<ApiResult<Account>>()
