package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.PayQRCodeBean

/**
 * Fixes the a_2 type argument to ApiResult<PayQRCodeBean> for getPayQrCode.
 */
class RenewQrCodeResult: a_2<ApiResult<PayQRCodeBean>>()
