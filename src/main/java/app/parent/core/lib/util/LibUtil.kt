package app.parent.core.lib.util

import android.view.View
import android.view.ViewGroup
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Milliseconds of a server time text (milliseconds or "yyyy-MM-dd HH:mm:ss"); 0 when unreadable. */
fun parseTimeMillis(text: String?): Long {
    if (text.isNullOrBlank()) return 0L
    text.trim().toLongOrNull()?.let { return it }
    for (pattern in arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")) {
        try {
            return SimpleDateFormat(pattern, Locale.getDefault()).parse(text.trim())?.time ?: continue
        } catch (e: Exception) {
        }
    }
    return 0L
}

/** Chat time: "HH:mm" today, "MM-dd HH:mm" this year, "yyyy-MM-dd HH:mm" before. */
fun formatChatTime(time: Long): String {
    val now = Calendar.getInstance()
    val then = Calendar.getInstance().apply { timeInMillis = time }
    val pattern = when {
        now.get(Calendar.YEAR) != then.get(Calendar.YEAR) -> "yyyy-MM-dd HH:mm"
        now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR) -> "MM-dd HH:mm"
        else -> "HH:mm"
    }
    return SimpleDateFormat(pattern, Locale.getDefault()).format(then.time)
}

/** Sets the left, top and right margins; -1 keeps a margin as it is. */
fun View.setMargins(left: Int, top: Int, right: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    if (left != -1) params.leftMargin = left
    if (top != -1) params.topMargin = top
    if (right != -1) params.rightMargin = right
    layoutParams = params
}
