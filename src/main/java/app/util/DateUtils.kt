/*
 * Parses and prints dates. Every parse variant goes through ToastUtils2.parseDate, and parseTime
 * turns the result into epoch milliseconds, with 0 for unreadable text. Every format variant ends
 * in format(Date?, pattern), which makes a new SimpleDateFormat in the default locale on each
 * call, so no formatter instance is shared between threads. formatTime chooses its pattern by how
 * close the time is to now.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** 日期工具: server times are "yyyy-MM-dd HH:mm:ss" text */
object DateUtils {
    const val PATTERN = "yyyy-MM-dd HH:mm:ss"

    @JvmStatic
    fun parse(text: String?): Date? = ToastUtils2.parseDate(text)

    @JvmStatic
    fun parseDate(text: String?): Date? = parse(text)

    @JvmStatic
    fun string2Date(text: String?): Date? = parse(text)

    @JvmStatic
    fun toDate(text: String?): Date? = parse(text)

    /** ms since the epoch, 0 when unreadable */
    @JvmStatic
    fun parseTime(text: String?): Long = parse(text)?.time ?: 0L

    @JvmStatic
    fun toMillis(text: String?): Long = parseTime(text)

    /**
     * A null date gives an empty string instead of throwing.
     */
    @JvmStatic
    @JvmOverloads
    fun format(date: Date?, pattern: String = PATTERN): String =
        if (date == null) "" else SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    @JvmStatic
    fun format(time: Long, pattern: String): String = format(Date(time), pattern)

    @JvmStatic
    fun formatDate(date: Date?, pattern: String): String = format(date, pattern)

    @JvmStatic
    fun formatDate(time: Long, pattern: String): String = format(Date(time), pattern)

    @JvmStatic
    fun date2String(date: Date?, pattern: String): String = format(date, pattern)

    /** Today "HH:mm", else "MM-dd HH:mm", other years "yyyy-MM-dd HH:mm" */
    @JvmStatic
    fun formatTime(time: Long): String {
        // Zero or negative times return an empty string before any calendar work is done.
        if (time <= 0L) return ""
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = time }
        val pattern = when {
            now.get(Calendar.YEAR) != then.get(Calendar.YEAR) -> "yyyy-MM-dd HH:mm"
            // Only reached when the years match. A time on the same day of the year but in another
            // year has already taken the first branch. A time from earlier in the year, or later
            // in it, gets "MM-dd HH:mm".
            now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR) -> "HH:mm"
            else -> "MM-dd HH:mm"
        }
        return format(Date(time), pattern)
    }
}
