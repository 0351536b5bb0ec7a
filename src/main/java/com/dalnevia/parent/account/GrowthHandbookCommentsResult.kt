package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.GrowthHandbookComment

/**
 * Fixes a_2 to ApiResult of GrowthHandbookComment list for getHandbookComments.
 */
class GrowthHandbookCommentsResult: a_2<ApiResult<List<GrowthHandbookComment>>>()
