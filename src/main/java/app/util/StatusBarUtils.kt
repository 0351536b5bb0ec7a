/*
 * Returns the status bar height in pixels: the framework's status_bar_height dimension when it
 * exists, otherwise 24dp, which is 72 px at density 3.
 */
package app.util

import android.content.Context

/** 状态栏 */
object StatusBarUtils {
    /** the system status_bar_height dimension, else 24dp */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val res = context.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        if (id > 0) return res.getDimensionPixelSize(id)
        return (24 * res.displayMetrics.density).toInt()
    }
}
