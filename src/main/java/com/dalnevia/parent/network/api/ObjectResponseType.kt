/*
 * Captures ApiResult<Any>, the same type argument as VoidResponseType, so the payload stays
 * untyped.
 */
package com.dalnevia.parent.network.api

import com.dalnevia.parent.model.ApiResult

import reflection.TypeReference

class ObjectResponseType : TypeReference<ApiResult<Any>>()
