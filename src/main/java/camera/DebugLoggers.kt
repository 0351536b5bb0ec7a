package camera

import app.listener.SharedCallbacks
import com.igexin.sdk.IUserLoggerInterface

/**
 * Debug loggers handed to SDKs; pushLogger writes push SDK messages to the log (tag GTPUSH_LOG).
 */
object DebugLoggers {
    @JvmField
    val pushLogger: IUserLoggerInterface = SharedCallbacks.TYPE_0
}
