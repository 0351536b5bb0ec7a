package crashreport

import android.content.Context

/**
 * Whether crash records are written, and by which listener; start makes sure the crash handler
 * is in place.
 */
object CrashState {
    @JvmField
    var initialized: Boolean = false

    @JvmField
    var crashEnabled: Boolean = true

    @JvmField
    var listener: CrashListener? = null

    @JvmStatic
    fun start(context: Context) {
        CrashInit.init(context)
        synchronized(CrashHandler::class.java) {
            if (CrashHandler.instance == null) CrashHandler.instance = CrashHandler(context, BuglyCore.listeners)
        }
        CrashHandler.instance?.install()
    }
}
