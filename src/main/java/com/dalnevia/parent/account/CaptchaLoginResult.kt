package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.Token

/**
 * Fixes the a_2 type argument to ApiResult<Token> for loginByPassword.
 */
class CaptchaLoginResult: a_2<ApiResult<Token>>()
