package camera

import android.util.Log
import com.igexin.sdk.IUserLoggerInterface

/**
 * Debug loggers handed to SDKs; pushLogger writes push SDK messages to the log.
 */
object DebugLoggers {
    @JvmField
    val pushLogger: IUserLoggerInterface = IUserLoggerInterface { msg -> Log.i("GTPUSH_LOG", msg) }
}
