package crashreport

import android.content.Context

/**
 * One part of crash reporting; handle runs at start-up (crashed false) and when the app crashes
 * (crashed true, info = the throwable).
 */
abstract class CrashStrategy(@JvmField val type: Int) {
    abstract fun handle(context: Context, crashed: Boolean, info: Any?)
}
