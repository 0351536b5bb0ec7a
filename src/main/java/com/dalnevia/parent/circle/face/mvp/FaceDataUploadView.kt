package com.dalnevia.parent.circle.face.mvp

import com.dalnevia.parent.core.mvp.MvpView
import com.dalnevia.parent.model.mine.UploadErrorBean

/** 人脸照片上传页 */
interface FaceDataUploadView : MvpView<Any> {
    /** The addresses of the baby's face pictures on the server. */
    fun obtainBabyFaceDataSuccess(data: List<String>)

    /** The pictures the server could not use (empty when all were taken). */
    fun uploadFaceDataSuccess(data: List<UploadErrorBean>)

    fun deleteFaceDataSuccess()
}
