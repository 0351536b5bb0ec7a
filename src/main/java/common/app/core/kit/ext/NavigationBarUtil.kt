package common.app.core.kit.ext

import android.content.Context

/** The system bars' sizes. */
object NavigationBarUtil {
    /** The status bar height in pixels (0 when unknown). */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
