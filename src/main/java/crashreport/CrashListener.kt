package crashreport

import android.content.Context
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Writes a record of each crash (thread and stack trace) into the crash folder, when enabled.
 */
class CrashListener(private val context: Context, private val enabled: Boolean) {

    fun onCrash(thread: Thread, throwable: Throwable) {
        if (!enabled) return
        val trace = StringWriter()
        throwable.printStackTrace(PrintWriter(trace))
        val dir = CrashInit.crashDir(context)
        dir.mkdirs()
        File(dir, "crash_${System.currentTimeMillis()}.log").writeText("thread: ${thread.name}\n$trace")
    }
}
