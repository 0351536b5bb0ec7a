package com.dalnevia.parent.account

import c.n.c.a0.a_2

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.UploadErrorBean

/**
 * Fixes a_2 to ApiResult of UploadErrorBean list for checkUploadErrors.
 */
class FaceUploadErrorsResult: a_2<ApiResult<List<UploadErrorBean>>>()
