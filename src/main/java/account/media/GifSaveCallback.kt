/*
 * Saves a downloaded GIF once its download finishes. The result's disk-cache entry supplies the
 * cached file, and a saver chosen by Android version copies it toward gifFile. The work runs as an
 * RxJava observable through the IO transformer and is bound to the viewer fragment's lifecycle. A
 * true result shows the success toast through SaveSuccessToast, errors are only printed, and the
 * start, error and cancel callbacks do nothing.
 */
package account.media

import android.annotation.SuppressLint
import android.os.Build
import com.dalnevia.parent.R
import me.panpf.sketch.cache.LruDiskCache
import me.panpf.sketch.request.DownloadResult
import image.ImageError
import image.ImageException
import image.ResultListener
import mediasaver.GifMediaStoreSaver
import rxscheduler.IoTransformer
import rxsource.SaverObservable
import app.network.params.GifSaverLegacy
import io.reactivex.rxkotlin.subscribeBy
import app.util.ToastUtils2
import java.io.File

internal class GifSaveCallback(
    val fragment: ImageViewerFragment2,
    val gifFile: File
) : ResultListener {

    @SuppressLint("CheckResult")
    override fun onResult(result: DownloadResult) {
        // A result without a disk-cache entry saves nothing; the cast below requires the entry to
        // be an LruDiskCache entry.
        val diskCacheEntry = result.diskCacheEntry ?: return
        val file = (diskCacheEntry as LruDiskCache.LruDiskCacheEntry).file
        val context = fragment.hostContext
        (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            SaverObservable(GifSaverLegacy(gifFile, file, context))
        } else {
            SaverObservable(GifMediaStoreSaver(gifFile, file, context))
        }).compose(IoTransformer())
            .compose(fragment.lifecycleProvider.bindToLifecycle())
            .subscribeBy(onError = { it.printStackTrace() }, onNext = SaveSuccessToast)
    }

    override fun onLoadStart() {
    }

    override fun onLoadError(cause: ImageException) {
    }

    override fun onLoadCancelled(cause: ImageError) {
    }

    /**
     * Shows the success toast only when the save reports true.
     */
    object SaveSuccessToast : (Boolean) -> Unit {

        override fun invoke(saved: Boolean) {
            if (saved) ToastUtils2.showToast(R.string.download_picture_success)
        }
    }
}
