package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ReplyCommentList

/**
 * Fixes a_2 to ApiResult of ReplyCommentList list for getReplyList.
 */
class FindCommentByIdResult: a_2<ApiResult<List<ReplyCommentList>>>()
