package com.dalnevia.parent.message

import com.google.gson.reflect.TypeToken
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.message.MessageInfo

/**
 * Keeps ApiResult<MessageInfo> at runtime so Gson builds the right class.
 */
class MessageInfoType : TypeToken<ApiResult<MessageInfo>>()
