@file:JvmName("DateExt")

package app.util

import java.util.Date

/** ms since the epoch printed with [pattern] */
fun Long.formatTime(pattern: String): String = ToastUtils2.formatTime(this, pattern)

@JvmName("formatTimeOf")
fun formatTime(time: Long, pattern: String): String = ToastUtils2.formatTime(time, pattern)

/** short form: today "HH:mm", else "MM-dd HH:mm", other years "yyyy-MM-dd HH:mm" */
fun formatTime(time: Long): String = DateUtils.formatTime(time)

fun Date?.formatDate(pattern: String): String = ToastUtils2.formatDate(this, pattern)

@JvmName("formatDateOf")
fun formatDate(date: Date?, pattern: String): String = ToastUtils2.formatDate(date, pattern)

fun Date?.dateFormat(pattern: String): String = ToastUtils2.formatDate(this, pattern)

/** server time text as a Date, null when unreadable */
fun String?.parseDate(): Date? = ToastUtils2.parseDate(this)

@JvmName("parseDateOf")
fun parseDate(text: String?): Date? = ToastUtils2.parseDate(text)

fun String?.toDate(): Date? = ToastUtils2.parseDate(this)

/** text in [pattern] as a Date, null when unreadable */
fun String?.toDate(pattern: String): Date? {
    if (this.isNullOrBlank()) return null
    return try {
        java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).parse(this.trim())
    } catch (e: Exception) {
        ToastUtils2.parseDate(this)
    }
}

/** server time text in ms, 0 when unreadable */
fun parseTime(text: String?): Long = ToastUtils2.parseTimeMillis(text)

/** ms since the epoch printed with [pattern] */
fun Long.parseTime(pattern: String): String = ToastUtils2.formatTime(this, pattern)

/** ms since the epoch printed with [pattern], for callers that name it toDate */
fun Long.toDate(pattern: String): String = ToastUtils2.formatTime(this, pattern)

fun String?.toLongTime(): Long = ToastUtils2.parseTimeMillis(this)

fun String?.toTimeStamp(): Long = ToastUtils2.parseTimeMillis(this)

/** 当前时间 "yyyy-MM-dd HH:mm:ss" */
object DateTimeUtils {
    @JvmStatic
    fun getCurrentTimeInString(): String = ToastUtils2.formatTime(System.currentTimeMillis(), DateUtils.PATTERN)
}
