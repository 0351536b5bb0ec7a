/*
 * Shows the download-success string resource only for a true result; a false result shows nothing.
 */
package com.dalnevia.parent.student.pay.renew.scan

import com.parentapp.core.common.ext.showResId
import com.dalnevia.parent.R

object DownloadSuccessCallback {
    fun showDownloadSuccess(result: Boolean) {
        if (result) {
            showResId(R.string.download_picture_success)
        }
    }
}
