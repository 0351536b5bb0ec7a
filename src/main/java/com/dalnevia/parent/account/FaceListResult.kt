package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult

/**
 * Fixes a_2 to ApiResult of String list for getKeywords.
 */
class FaceListResult: a_2<ApiResult<List<String>>>()
