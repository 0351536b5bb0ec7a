package app.dialog2

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import app.common.PermissionListener

/**
 * Asks for the permissions at once (the screen has explained them already). When the user has
 * chosen never to be asked again, it offers to open the app's system settings instead.
 */
class PermissionDialog : PermissionInterceptor() {

    override fun onDenied(activity: FragmentActivity, permissions: List<String>, never: Boolean, listener: PermissionListener) {
        if (never && !activity.isFinishing) {
            AlertDialog.Builder(activity)
                .setNegativeButton("暂不开启", null)
                .setPositiveButton("去开启权限") { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                    activity.startActivity(intent)
                }
                .show()
        }
        super.onDenied(activity, permissions, never, listener)
    }
}
