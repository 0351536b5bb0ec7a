package com.dalnevia.parent.student.video

import com.dalnevia.parent.core.ext.showToast
import com.dalnevia.parent.R

object DownloadSuccessHandler : (Boolean?) -> Unit {
    /**
     * Ignores the emitted value. Null or false still shows the success toast.
     */
    override fun invoke(p1: Boolean?) {
        showToast(R.string.download_video_success)
    }
}
