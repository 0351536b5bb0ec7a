/*
 * Captures the full generic type ApiResult<List<BulletinInfo>> in a Gson TypeToken for response
 * parsing.
 */
package com.dalnevia.parent.message

import com.google.gson.reflect.TypeToken
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.message.BulletinInfo

class BulletinListType : TypeToken<ApiResult<List<BulletinInfo>>>()
