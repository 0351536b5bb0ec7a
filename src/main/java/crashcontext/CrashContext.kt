package crashcontext

import android.content.Context

/**
 * Application context for crash reporting, set once at start-up.
 */
object CrashContext {
    @JvmField
    var appContext: Context? = null

    @JvmField
    var startTime: Long = 0

    @JvmStatic
    fun init() {
        if (startTime == 0L) startTime = System.currentTimeMillis()
    }
}
