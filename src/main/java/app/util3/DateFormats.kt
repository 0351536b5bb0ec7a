/*
 * Gives each thread its own "yyyy-MM-dd HH:mm:ss" formatter with the US locale, so threads don't
 * share one SimpleDateFormat instance.
 */
package app.util3

import java.text.SimpleDateFormat
import java.util.Locale

class DateFormats {
    companion object {
        @JvmField
        val instance: DateFormats? = null

        // 每个线程各自持有一个格式化器
        @JvmField
        val dateFormat: ThreadLocal<SimpleDateFormat> = object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue(): SimpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        }
    }
}
