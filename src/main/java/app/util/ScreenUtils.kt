/*
 * Reports screen sizes in pixels from display metrics. The context variants read the given
 * context's resources. screenHeight reads the system resources, so it needs no context. The status
 * bar height comes from StatusBarUtils.
 */
package app.util

import android.content.Context
import android.content.res.Resources

/** 屏幕尺寸 (px) */
object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenWidth(context: Context): Int = getScreenWidth(context)

    /**
     * System resources describe the whole display, not the app's resource configuration.
     */
    @JvmStatic
    fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun statusBarHeight(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)

    /** avatar edge: a fifth of the screen width */
    @JvmStatic
    fun getAvatarSize(context: Context): Int = getScreenWidth(context) / 5
}
