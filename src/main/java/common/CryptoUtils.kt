package common

import android.util.Log
import java.io.File

/**
 * Debug logging (written only while debug is on) and the file steps of the media savers.
 */
object CryptoUtils {

    @JvmStatic
    var debug: Boolean = false

    @JvmStatic
    fun log(message: String?) {
        if (debug && LogConfig.enabled) Log.d(LogConfig.tag, message.orEmpty())
    }

    @JvmStatic
    fun logError(message: String?) {
        if (debug && LogConfig.enabled) Log.e(LogConfig.tag, message.orEmpty())
    }

    /** Logs the message with the calling method's place. */
    @JvmStatic
    fun logCallerTrace(message: String?) {
        if (!debug || !LogConfig.enabled) return
        val caller = Throwable().stackTrace.getOrNull(1)
        val place = if (caller == null) "" else "(${caller.fileName}:${caller.lineNumber}) ${caller.methodName}: "
        Log.d(LogConfig.tag, place + message.orEmpty())
    }

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.length == 0

    /** Makes the file's folder and removes an old file of that name. */
    @JvmStatic
    fun prepareFile(file: File) {
        file.parentFile?.mkdirs()
        if (file.exists()) file.delete()
    }

    /**
     * Copies source into target (File.copyTo); mask is the default-argument mask of the compiled
     * call (bit 2: default buffer size). False when the copy fails.
     */
    @JvmStatic
    fun copyFile(source: File, target: File, overwrite: Boolean, @Suppress("UNUSED_PARAMETER") mask: Int): Boolean =
        try {
            source.copyTo(target, overwrite)
            true
        } catch (e: Exception) {
            logError("copy failed: ${e.message}")
            false
        }
}
