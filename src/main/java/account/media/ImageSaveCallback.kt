/*
 * Saves a loaded bitmap to the given file once loading completes. createSaveTask builds the save
 * work, RxSchedulers runs it on the IO scheduler, and the subscription is bound to the viewer
 * fragment's lifecycle. A true result shows the success toast, errors are only printed, and the
 * other callbacks do nothing.
 */
package account.media

import android.annotation.SuppressLint
import android.graphics.Bitmap
import app.util.RxSchedulers
import bitmapsave.createSaveTask
import com.dalnevia.parent.R
import image.ImageError
import image.ImageException
import image.LoadListener
import imageresult.LoadResult
import io.reactivex.rxkotlin.subscribeBy
import app.util.ToastUtils2
import java.io.File

internal class ImageSaveCallback(
    val fragment: ImageViewerFragment2,
    val file: File
) : LoadListener {

    override fun onLoadStart() {
    }

    @SuppressLint("CheckResult")
    override fun onLoadCompleted(result: LoadResult) {
        // A result without a bitmap saves nothing.
        val bitmap = result.bitmap as Bitmap? ?: return
        bitmap.createSaveTask(fragment.hostContext, file)
            .let { RxSchedulers.runOnIo(it) }
            .compose(fragment.lifecycleProvider.bindToLifecycle())
            .subscribeBy(onError = { it.printStackTrace() }, onNext = ImageSaveSuccessToast)
    }

    override fun onLoadError(cause: ImageException) {
    }

    override fun onLoadCancelled(cause: ImageError) {
    }

    /**
     * Shows the success toast only when the save reports true.
     */
    object ImageSaveSuccessToast : (Boolean) -> Unit {

        override fun invoke(saved: Boolean) {
            if (saved) ToastUtils2.showToast(R.string.download_picture_success)
        }

    }
}
