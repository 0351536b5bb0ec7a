package app.dialog2

import androidx.fragment.app.FragmentActivity
import app.common.PermissionListener

/**
 * Sits between a permission request and its listener: starts the system request and hands the
 * outcome on. Subclasses may explain the permissions first (e.g. in a dialog) before calling
 * super.launchRequest.
 */
open class PermissionInterceptor {

    open fun launchRequest(activity: FragmentActivity, permissions: List<String>, listener: PermissionListener) {
        permission.PermissionRequest.launch(activity, permissions, this, listener)
    }

    open fun onGranted(activity: FragmentActivity, permissions: List<String>, allGranted: Boolean, listener: PermissionListener) {
        listener.onPermissionsGranted(permissions, allGranted)
    }

    open fun onDenied(activity: FragmentActivity, permissions: List<String>, never: Boolean, listener: PermissionListener) {
        listener.onPermissionsDenied(permissions, never)
    }
}
