package callback

import app.common.PermissionListener

/**
 * Runs onGranted when every requested permission was granted; refusals do nothing.
 */
class GrantedCallback(private val onGranted: () -> Unit) : PermissionListener {
    override fun onPermissionsGranted(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) onGranted()
    }

    override fun onPermissionsDenied(permissions: List<String>, never: Boolean) {}
}
