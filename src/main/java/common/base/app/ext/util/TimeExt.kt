package common.base.app.ext.util

import java.text.SimpleDateFormat
import java.util.Locale

/** Milliseconds of a server time text (milliseconds or "yyyy-MM-dd HH:mm:ss"); 0 when unreadable. */
fun String?.toTimeMillis(): Long {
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
