package time

import app.util.ToastUtils2
import java.util.Date

/** server time text as a Date ("yyyy-MM-dd HH:mm:ss" and the shorter forms), null when unreadable */
fun String?.dt(): Date? = ToastUtils2.parseDate(this)
