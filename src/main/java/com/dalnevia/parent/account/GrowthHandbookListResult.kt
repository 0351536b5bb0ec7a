package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.GrowthHandbook

/**
 * Fixes a_2 to ApiResult of GrowthHandbook list for getGrowthHandbooks.
 */
class GrowthHandbookListResult: a_2<ApiResult<List<GrowthHandbook>>>()
