/*
 * Captures ApiResult<Any>, identical to ObjectResponseType, so the payload is left untyped.
 */
package com.dalnevia.parent.network.api

import com.dalnevia.parent.model.ApiResult

import reflection.TypeReference

class VoidResponseType : TypeReference<ApiResult<Any>>()
