/*
 * A function object passed to showConfirm. When invoked with the Dialog, it attaches a confirm
 * handler that checks whether the PNG named after the fragment's mDownloadName exists in
 * PictureStorage. If it does, the handler shows a message; otherwise it calls downloadPicture.
 */
package com.dalnevia.parent.student.pay.renew.scan

import com.parentapp.core.common.ext.showText
import com.parentapp.core.common.storage.PictureStorage
import com.dalnevia.parent.ui.dialog.Dialog

class SaveConfirmAction(private val fragment: RenewScanFragment) : (Dialog) -> Unit {
    override fun invoke(d: Dialog) {
        requestDownload(d)
    }

    private fun requestDownload(d: Dialog) {
        d.onConfirm {
            downloadIfAbsent(fragment)
        }
    }

    private fun downloadIfAbsent(fragment: RenewScanFragment) {
        val name = "${fragment.mDownloadName}.png"
        val exists = PictureStorage.fileFor(name).exists()
        if (exists) {
            showText("图片已经存在!")
        } else {
            fragment.downloadPicture()
        }
    }
}
