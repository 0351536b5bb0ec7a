package com.dalnevia.parent.core.ext

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.app.base.lib.AppContext
import com.hjq.toast.ToastUtils
import common.app.core.base.ext.saveImage
import io.reactivex.Observable
import java.io.File
import java.security.MessageDigest

/** true (or no argument): invisible (keeps its space), false: visible. */
fun View?.invisible(invisible: Boolean = true) {
    this?.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun showToast(@StringRes resId: Int) {
    ToastUtils.show(AppContext.get().getString(resId))
}

fun showToast(text: CharSequence?) {
    ToastUtils.show(text)
}

/** A stable file name for what the url points at (md5 hex of the url). */
fun String?.toFileName(): String {
    val digest = MessageDigest.getInstance("MD5").digest((this ?: "").toByteArray())
    return digest.joinToString("") { String.format("%02x", it.toInt() and 0xff) }
}

/** Saves this downloaded video to the gallery as [target]; emits whether it worked. */
fun File?.saveVideo(context: Context, target: File): Observable<Boolean> {
    val source = this ?: return Observable.just(false)
    return source.saveImage(context, target, "video/mp4")
}
