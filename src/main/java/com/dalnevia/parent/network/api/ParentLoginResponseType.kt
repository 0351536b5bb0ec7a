/*
 * Subclassing fixes ApiResult<ParentLoginVo> as the generic supertype, so the full type stays
 * readable at runtime.
 */
package com.dalnevia.parent.network.api

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ParentLoginVo

import reflection.TypeReference

class ParentLoginResponseType : TypeReference<ApiResult<ParentLoginVo>>()
