package com.parentapp.core.common.ext

import android.content.Context
import androidx.annotation.StringRes
import com.app.base.lib.AppContext
import com.hjq.toast.ToastUtils
import common.app.core.base.ext.saveImage
import common.lib.core.kit.utils.toTime
import io.reactivex.Observable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun showText(text: CharSequence?) {
    ToastUtils.show(text)
}

fun showResId(@StringRes resId: Int) {
    ToastUtils.show(AppContext.get().getString(resId))
}

/** The name to save what [url] points at under: the last path segment without its extension. */
fun fileNameOf(url: String?): String {
    val name = (url ?: "").substringBefore('?').substringAfterLast('/')
    return name.substringBeforeLast('.').ifEmpty { name }
}

/** [time] (milliseconds) as text in [pattern]; empty for 0. */
fun getDateByTime(time: Long, pattern: String): String =
    if (time <= 0L) "" else SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

/** Milliseconds of a server date text; 0 when unreadable. */
fun String?.getDateLong(): Long = toTime()

/** Copies this file into the gallery as [target]; emits whether it worked. */
fun File.saveToStorage(context: Context, target: File): Observable<Boolean> = saveImage(context, target)
