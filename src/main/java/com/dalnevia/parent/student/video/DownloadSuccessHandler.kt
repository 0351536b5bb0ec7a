package com.dalnevia.parent.student.video

import com.dalnevia.parent.core.ext.showToast
import com.dalnevia.parent.R

object DownloadSuccessHandler : (Boolean?) -> Unit {
    /**
     * Shows the success toast only when the save reports true.
     */
    override fun invoke(p1: Boolean?) {
        if (p1 == true) showToast(R.string.download_video_success)
    }
}
