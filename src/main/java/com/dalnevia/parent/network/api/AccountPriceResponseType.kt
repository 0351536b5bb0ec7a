/*
 * Subclassing fixes ApiResult<AccountPriceBean> as the generic supertype, so the full type stays
 * readable at runtime.
 */
package com.dalnevia.parent.network.api

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.AccountPriceBean

import reflection.TypeReference

class AccountPriceResponseType : TypeReference<ApiResult<AccountPriceBean>>()
