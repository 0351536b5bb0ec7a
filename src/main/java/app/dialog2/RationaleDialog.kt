package app.dialog2

import androidx.fragment.app.FragmentActivity
import app.common.PermissionListener
import permission.PermissionUtils

/**
 * Explains why storage access is needed before asking for it; the request goes out only when the
 * user agrees, otherwise the permissions count as refused.
 */
class RationaleDialog : PermissionInterceptor() {

    override fun launchRequest(activity: FragmentActivity, permissions: List<String>, listener: PermissionListener) {
        PermissionUtils.showStorageRationale(
            activity,
            { listener.onPermissionsDenied(permissions, false) },
            { super.launchRequest(activity, permissions, listener) }
        )
    }
}
