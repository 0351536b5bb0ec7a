package app.listener

import android.util.Log

/**
 * Writes caught exceptions to the log.
 */
object ErrorLogger {
    @JvmStatic
    fun log(e: Throwable?) {
        Log.e("ErrorLogger", e?.message ?: "error", e)
    }
}
