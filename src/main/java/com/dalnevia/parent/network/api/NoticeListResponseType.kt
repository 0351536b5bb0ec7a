/*
 * Captures ApiResult<List<NoticeInfo>> in the supertype, keeping the nested list type readable at
 * runtime.
 */
package com.dalnevia.parent.network.api

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.message.NoticeInfo

import reflection.TypeReference

class NoticeListResponseType : TypeReference<ApiResult<List<NoticeInfo>>>()
