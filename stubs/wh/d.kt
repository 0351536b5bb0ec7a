// Stand-in for Sketch's SLog (shrunk name wh.d: c/d/e = log at debug/warning/error, h = isLoggable);
// hands on to the served me.panpf.sketch.SLog.
package wh

import me.panpf.sketch.SLog

object d {
    @JvmStatic
    fun c(tag: String, format: String, vararg args: Any?) { SLog.d(tag, format, *args) }

    @JvmStatic
    fun d(tag: String, msg: String) { SLog.w(tag, msg) }

    @JvmStatic
    fun e(tag: String, format: String, vararg args: Any?) { SLog.e(tag, format, *args) }

    @JvmStatic
    fun h(level: Int): Boolean = SLog.isLoggable(level)
}
