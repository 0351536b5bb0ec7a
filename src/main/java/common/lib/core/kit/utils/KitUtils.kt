package common.lib.core.kit.utils

import android.view.View
import java.text.SimpleDateFormat
import java.util.Locale

fun CharSequence?.hasContent(): Boolean = !isNullOrEmpty()

/** true: invisible (keeps its space), false: visible. */
fun View?.inVisible(invisible: Boolean) {
    this?.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

/**
 * The time in milliseconds of a server time text: a number of milliseconds, or a date
 * "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-dd HH:mm" / "yyyy-MM-dd". 0 when it cannot be read.
 */
fun String?.toTime(): Long {
    if (isNullOrBlank()) return 0L
    val text = trim()
    text.toLongOrNull()?.let { return it }
    for (pattern in arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")) {
        try {
            return SimpleDateFormat(pattern, Locale.getDefault()).parse(text)?.time ?: continue
        } catch (e: Exception) {
        }
    }
    return 0L
}
