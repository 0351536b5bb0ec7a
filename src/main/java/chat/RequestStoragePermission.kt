/*
 * Asks for external storage read and write permission on the fragment's activity, showing
 * PermissionRationaleDialog as the interceptor.
 */
package chat

import permission.PermissionBuilder
import permission.PermissionRequestListener
import app.dialog2.PermissionRationaleDialog

/**
 * 申请存储读写权限。
 */
class RequestStoragePermission(
    private val chatFragment: ChatFragment
) : () -> Unit {

    override fun invoke() {
        // The listener receives the shared no-op action, so its callback does nothing.
        val callback = ShowNothingAction.instance
        val rationaleDialog = PermissionRationaleDialog()
        val builder = PermissionBuilder(chatFragment.requireActivity())
        builder.permission("android.permission.WRITE_EXTERNAL_STORAGE")
        builder.permission("android.permission.READ_EXTERNAL_STORAGE")
        builder.interceptor = rationaleDialog
        builder.request(PermissionRequestListener(callback))
    }

}
