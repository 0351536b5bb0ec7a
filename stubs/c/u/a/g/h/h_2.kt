// Stand-in for a date utility under the shrunk name c.u.a.g.h.h_2: d = a date-time text (or milliseconds as text) to milliseconds, a = milliseconds formatted with a pattern.
package c.u.a.g.h

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object h_2 {
    private val patterns = arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy-MM-dd", "HH:mm:ss", "HH:mm")

    /** milliseconds of [time]; 0 when it is empty or no known pattern reads it */
    @JvmStatic
    fun d(time: String?): Long {
        val text = time?.trim().orEmpty()
        if (text.isEmpty()) return 0L
        text.toLongOrNull()?.let { return it }
        for (pattern in patterns) {
            val format = SimpleDateFormat(pattern, Locale.getDefault())
            format.isLenient = false
            try {
                val date = format.parse(text) ?: continue
                return date.time
            } catch (e: ParseException) {
                // next pattern
            }
        }
        return 0L
    }

    @JvmStatic
    fun a(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
