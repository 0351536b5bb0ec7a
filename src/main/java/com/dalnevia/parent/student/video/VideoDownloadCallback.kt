/*
 * Handles the save-video download started from the player's options menu. onStart shows the
 * fragment's loading dialog, and both onError and onSuccess hide it. On success the file is saved
 * under a name built from the fragment's URL plus ".mp4". The result is bound to the fragment
 * lifecycle, and DownloadSuccessHandler shows a toast when it emits true.
 */
package com.dalnevia.parent.student.video

import android.annotation.SuppressLint
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.dalnevia.parent.core.ext.saveVideo
import com.dalnevia.parent.core.ext.toFileName
import com.dalnevia.parent.core.rx.SchedulerTransformer
import com.parentapp.core.common.storage.PictureStorage
import io.reactivex.rxkotlin.subscribeBy
import java.io.File

internal class VideoDownloadCallback(private val fragment: VideoPlayerFragment) : FileCallback() {
    override fun onError(response: Response<File>) {
        super.onError(response)
        fragment.hideLoadingDialog(null)
    }

    @SuppressLint("CheckResult")
    override fun onSuccess(response: Response<File>?) {
        // The dialog is hidden before the null check, so it is dismissed even when response is
        // null.
        fragment.hideLoadingDialog(null)
        if (response != null) {
            val showName =
                PictureStorage.getFile(fragment.mUrl.toFileName() + ".mp4")
            response.body().saveVideo(fragment.mContext, showName)
                .compose(SchedulerTransformer())
                .compose(fragment.mLifecycleProvider.bindToLifecycle())
                .subscribeBy(onError = { it.printStackTrace() }, onNext = DownloadSuccessHandler)
        }
    }

    override fun onStart(request: Request<File, out Request<Any, Request<*, *>>>?) {
        fragment.showLoadingDialog()
    }

    /**
     * Progress is ignored; the loading dialog is the only feedback during the download.
     */
    override fun downloadProgress(progress: Progress) {
    }
}
