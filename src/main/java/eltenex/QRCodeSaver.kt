/*
 * Image callback that writes a loaded QR code bitmap to the given file. onSuccess builds a
 * BitmapSaver task with the fragment's host context and subscribes it through
 * RxSchedulers.subscribeOnIo. It shows a success toast when the task emits true, and only prints
 * errors. The error, failure and cancel callbacks ignore their outcome.
 */
package eltenex

import android.annotation.SuppressLint
import android.graphics.Bitmap
import bitmaps.BitmapSaver
import com.dalnevia.parent.R
import image.ImageCallback
import image.ImageError
import image.ImageException
import loader.ImageResult
import app.util.RxSchedulers
import app.subscribe.subscribeBy
import app.util.ToastUtils2
import java.io.File

internal class QRCodeSaver(
    private val fragment: ElteNexFragment,
    private val file: File
) : ImageCallback {
    /**
     * The value returned by subscribeBy is not kept.
     */
    @SuppressLint("CheckResult")
    override fun onSuccess(result: ImageResult) {
        // A null bitmap ends the call without saving anything.
        val bitmap = result.bitmap as Bitmap? ?: return
        val observable = BitmapSaver.createSaveTask(bitmap,
            fragment.hostContext, file)
        RxSchedulers.subscribeOnIo(observable)
            .e(fragment.lifecycleProvider.mainScheduler())
            .subscribeBy(
                onError = { e: Throwable -> e.printStackTrace() },
                onNext = { saved: Boolean -> if (saved) ToastUtils2.showToast(R.string.download_picture_success) }
            )
    }

    override fun onError(cause: ImageException) {}
    override fun onFailure(cause: ImageError) {}
    override fun onCancel() {}
}
