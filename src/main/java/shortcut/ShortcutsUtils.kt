package shortcut

import android.content.Context
import android.content.Intent

/** Puts a count badge on the app's launcher icon through the launchers' badge broadcast. */
object ShortcutsUtils {

    @JvmStatic
    fun applyCount(context: Context?, count: Int) {
        val ctx = context ?: return
        val launch = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)
        val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
        intent.putExtra("badge_count", maxOf(count, 0))
        intent.putExtra("badge_count_package_name", ctx.packageName)
        intent.putExtra("badge_count_class_name", launch?.component?.className ?: "")
        ctx.sendBroadcast(intent)
    }
}
