/*
 * Saves a bitmap that arrives through the x_2 callback to the given file, then shows a toast if
 * the save succeeds. The save uses the fragment's context, and the fragment's bindToLifecycle()
 * transformer is passed into the stream. The other three callbacks do nothing.
 */
package expert.teltarix

import android.annotation.SuppressLint
import android.graphics.Bitmap
import app.rx.applySchedulers
import app.subscribe.subscribeBy
import app.util.AppUtils
import app.util.ToastUtils2
import com.dalnevia.parent.R
import gi.d
import gi.p_2
import gi.x_2
import q1.o_2
import java.io.File

class PictureDownloader(
    private val fragment: TeltaRixFinishFragment,
    private val file: File
) : x_2 {
    @SuppressLint("CheckResult")
    override fun Z0(result: o_2) {
        // A null payload returns before any save starts. A payload that is not a Bitmap fails the
        // cast.
        val bitmap = result.a as Bitmap? ?: return
        AppUtils.createSaveTask(bitmap, fragment.hostContext, file)
            .e(fragment.lifecycleProvider.bindToLifecycle())
            .applySchedulers()
            .subscribeBy(onError = { it.printStackTrace() }, onNext = SaveSuccessToast)
    }

    /**
     * Intentionally empty, as are the two callbacks below it.
     */
    override fun U0(cause: d) {}

    override fun j1(cause: p_2) {}

    override fun n() {}

    /**
     * Toasts only when the save reports true.
     */
    object SaveSuccessToast : (Boolean) -> Unit {
        override fun invoke(saved: Boolean) {
            if (saved) ToastUtils2.show(R.string.download_picture_success)
        }
    }
}
