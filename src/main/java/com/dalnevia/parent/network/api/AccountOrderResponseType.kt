/*
 * Subclassing fixes ApiResult<AccountOrderBean> as the generic supertype, so the full type stays
 * readable at runtime.
 */
package com.dalnevia.parent.network.api

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.AccountOrderBean

import reflection.TypeReference

class AccountOrderResponseType : TypeReference<ApiResult<AccountOrderBean>>()
