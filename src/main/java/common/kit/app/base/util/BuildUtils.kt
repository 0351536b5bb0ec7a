package common.kit.app.base.util

import android.os.Build

object BuildUtils {
    /** The device runs Android API level [api] or later. */
    @JvmStatic
    fun isAtLeast(api: Int): Boolean = Build.VERSION.SDK_INT >= api
}
