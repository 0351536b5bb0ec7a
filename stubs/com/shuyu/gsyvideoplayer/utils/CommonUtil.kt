// Stand-in for GSYVideoPlayer's CommonUtil (not served): time text for the player.
package com.shuyu.gsyvideoplayer.utils

import java.util.Locale

object CommonUtil {
    /** mm:ss, or h:mm:ss from an hour on. */
    @JvmStatic
    fun stringForTime(timeMs: Int): String {
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) return "00:00"
        val total = timeMs / 1000
        val seconds = total % 60
        val minutes = total / 60 % 60
        val hours = total / 3600
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }
}
