package app.network.client

import android.util.Log

/**
 * Log lines of the crash-report setup.
 */
object AppHelper {

    private const val TAG = "CrashReport"

    @JvmStatic
    fun logInfo(format: String, vararg args: Any?) {
        Log.i(TAG, if (args.isEmpty()) format else String.format(format, *args))
    }

    @JvmStatic
    fun logReportInfo(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun logWarning(message: String) {
        Log.w(TAG, message)
    }

    /** Logs the throwable; true when it was logged. */
    @JvmStatic
    fun logWarningThrowable(t: Throwable): Boolean {
        Log.w(TAG, t)
        return true
    }
}
