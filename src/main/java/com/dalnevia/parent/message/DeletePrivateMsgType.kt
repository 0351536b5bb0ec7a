/*
 * Captures ApiResult<Any> in a Gson TypeToken, so a delete reply's payload stays untyped.
 */
package com.dalnevia.parent.message

import com.google.gson.reflect.TypeToken
import com.dalnevia.parent.model.ApiResult

class DeletePrivateMsgType : TypeToken<ApiResult<Any>>()
