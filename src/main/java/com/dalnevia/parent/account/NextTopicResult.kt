package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.TeltaRixTopicBean

/**
 * Fixes the a_2 type argument to ApiResult<TeltaRixTopicBean> for fetchTeltaRixTopics.
 */
class NextTopicResult:a_2<ApiResult<TeltaRixTopicBean>>()
