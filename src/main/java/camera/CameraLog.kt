/*
 * Sends camera debug messages and an optional error to Log.d.
 */
package camera

import android.util.Log

/**
 * Camera debug log.
 */
object CameraLog {
    @JvmStatic
    fun debug(tag: String, message: String, error: Throwable?) {
        Log.d(tag, message, error)
    }
}
