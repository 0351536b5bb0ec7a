package app.kit.lib.common.util

import android.content.Context

/** This app's package information. */
object AppInfo {
    /** The installed version name, empty when unknown. */
    @JvmStatic
    fun getVersionName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}
