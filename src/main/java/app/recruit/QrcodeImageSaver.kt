/*
 * Saves a delivered bitmap to outputFile for RecruitQrcodeFragment and toasts on success; the
 * remaining callbacks are empty.
 */
package app.recruit

import android.annotation.SuppressLint
import android.graphics.Bitmap
import app.util.RxSchedulers
import app.util.ToastUtils2
import app.util.AppUtils
import com.dalnevia.parent.R
import gi.x_2
import java.io.File

class QrcodeImageSaver(
    val fragment: RecruitQrcodeFragment,
    val outputFile: File,
) : x_2 {
    @SuppressLint("CheckResult")
    override fun Z0(image: q1.o_2) {
        // Returns without saving when the image holds no bitmap.
        val bitmap = image.a as Bitmap? ?: return
        val task = AppUtils.createSaveTask(bitmap, fragment.hostContext, outputFile)
        // The toast shows only when the task emits true; errors reach an empty handler, so a
        // failed save is silent.
        RxSchedulers.applySchedulers(task)
            .e(fragment.lifecycleProvider.d())
            .subscribe({ if (it) ToastUtils2.showToast(R.string.download_picture_success) }, { })
    }

    override fun n() {}

    override fun U0(cause: gi.d) {}

    override fun j1(cause: gi.p_2) {}
}
