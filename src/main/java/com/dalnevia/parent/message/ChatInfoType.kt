/*
 * Captures the full generic type ApiResult<ChatInfo> in a Gson TypeToken for response parsing.
 */
package com.dalnevia.parent.message

import com.google.gson.reflect.TypeToken
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.message.ChatInfo

class ChatInfoType : TypeToken<ApiResult<ChatInfo>>()
