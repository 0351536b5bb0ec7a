package com.dalnevia.parent.circle.face.mvp

import android.content.Context
import com.dalnevia.parent.core.mvp.BasePresenter
import com.dalnevia.parent.model.picker.FileBean

/** 人脸照片: lists, uploads (pictures first, then their addresses) and deletes the baby's face pictures. */
class FaceDataUploadPresenter(private val view: FaceDataUploadView) : BasePresenter() {

    fun obtainBabyFaceData() {
        request(view, accountApi.getKeywords(), showLoading = false) { data ->
            view.obtainBabyFaceDataSuccess(data ?: emptyList())
        }
    }

    fun uploadFaceData(context: Context, files: List<FileBean>?) {
        val call = uploadFiles(context, files).flatMap { items ->
            accountApi.checkUploadErrors(items.map { it.attachUrl })
        }
        request(view, call) { data ->
            view.uploadFaceDataSuccess(data ?: emptyList())
        }
    }

    /** [key] is the picture's key (its address without the host). */
    fun deleteFaceData(key: String) {
        request(view, accountApi.sendVerifyCode(key)) {
            view.deleteFaceDataSuccess()
        }
    }
}
