/*
 * install puts this handler in front of the earlier default handler. On a crash it writes the
 * record and runs the strategies only while both BuglyCore and CrashState allow it.
 */
package crashreport

import android.content.Context

/**
 * Catches uncaught exceptions: writes the record (CrashState.listener), tells every strategy,
 * then hands the exception on to the handler that was there before.
 */
class CrashHandler(private val context: Context, private val strategies: List<CrashStrategy>) : Thread.UncaughtExceptionHandler {

    private var previous: Thread.UncaughtExceptionHandler? = null

    fun install() {
        val current = Thread.getDefaultUncaughtExceptionHandler()
        // A second install would make this handler its own previous and loop.
        if (current === this) return
        previous = current
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            if (BuglyCore.enabled && CrashState.crashEnabled) {
                CrashState.listener?.onCrash(thread, throwable)
                // The list is iterated over a copy, and any strategy's own failure is swallowed,
                // so the remaining strategies still run.
                for (strategy in ArrayList(strategies)) {
                    try {
                        strategy.handle(context, true, throwable)
                    } catch (ignored: Throwable) {
                    }
                }
            }
        } finally {
            // This sits in finally, so the earlier handler, if any, still gets the exception when
            // reporting throws.
            previous?.uncaughtException(thread, throwable)
        }
    }

    companion object {
        @JvmField
        var instance: CrashHandler? = null
    }
}
