/*
 * Captures ApiResult<BaseInfo> in the generic supertype, so the type survives erasure.
 */
package com.dalnevia.parent.network.api

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.BaseInfo

import reflection.TypeReference

class BaseInfoResponseType : TypeReference<ApiResult<BaseInfo>>()
