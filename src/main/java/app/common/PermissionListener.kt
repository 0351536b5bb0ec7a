package app.common

/**
 * Result of a runtime permission request: the granted ones (allGranted when nothing was refused)
 * and the refused ones (never when the user chose not to be asked again).
 */
interface PermissionListener {
    fun onPermissionsGranted(permissions: List<String>, allGranted: Boolean)

    fun onPermissionsDenied(permissions: List<String>, never: Boolean)
}
