package crashreport

import android.content.Context
import crashcontext.CrashContext
import java.io.File

/**
 * Prepares crash reporting for a context: remembers it and makes the folder crash records go to.
 */
object CrashInit {
    @JvmStatic
    fun init(context: Context) {
        if (CrashContext.appContext == null) CrashContext.appContext = context.applicationContext ?: context
        crashDir(context).mkdirs()
    }

    @JvmStatic
    fun crashDir(context: Context): File = File(context.filesDir, "crash")
}
