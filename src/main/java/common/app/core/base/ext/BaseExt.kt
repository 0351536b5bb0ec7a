package common.app.core.base.ext

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.StringRes
import com.app.base.lib.AppContext
import com.hjq.toast.ToastUtils
import io.reactivex.Observable
import java.io.File

/** This text with the characters in [range] (end exclusive) in [color]. */
fun String.colorSpan(range: IntRange, color: Int): SpannableString {
    val span = SpannableString(this)
    val start = range.first.coerceIn(0, length)
    val end = range.last.coerceIn(start, length)
    span.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return span
}

/**
 * Copies this file to [target] and makes it visible in the gallery (added to the media store on
 * Android Q and above, scanned below); emits whether it worked.
 */
fun File.saveImage(context: Context, target: File, mimeType: String = "image/png"): Observable<Boolean> {
    val source = this
    return Observable.fromCallable {
        target.parentFile?.mkdirs()
        if (source.absolutePath != target.absolutePath) source.copyTo(target, overwrite = true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val video = mimeType.startsWith("video")
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, target.name)
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                if (video) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES)
            val collection = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val resolver = context.contentResolver
            val uri = resolver.insert(collection, values) ?: return@fromCallable false
            resolver.openOutputStream(uri)?.use { out -> target.inputStream().use { it.copyTo(out) } }
        } else {
            MediaScannerConnection.scanFile(context, arrayOf(target.absolutePath), arrayOf(mimeType), null)
        }
        true
    }
}

/** The name to save what this url points at under: its last path segment without the extension. */
fun String?.toDownloadName(): String {
    val name = (this ?: "").substringBefore('?').substringAfterLast('/')
    return name.substringBeforeLast('.').ifEmpty { name }
}

fun Int.toastRes() {
    ToastUtils.show(AppContext.get().getString(this))
}
