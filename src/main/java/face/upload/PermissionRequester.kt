/*
 * Asks for external storage read and write permissions from the fragment's activity. A
 * RationaleDialog is set as the request's interceptor, and the do-nothing EmptyAction is wrapped
 * in a PermissionRequestListener. requireActivity throws if the fragment is not attached.
 */
package face.upload

import androidx.fragment.app.Fragment
import permission.PermissionRequest
import app.dialog2.RationaleDialog
import permission.PermissionRequestListener

internal class PermissionRequester(private val fragment: FaceDataUploadFragment) : () -> Unit {
    override fun invoke() {
        val fragment: Fragment = this.fragment
        val callback = EmptyAction
        val rationaleDialog = RationaleDialog()
        val request = PermissionRequest(fragment.requireActivity())
        request.addPermission("android.permission.WRITE_EXTERNAL_STORAGE")
        request.addPermission("android.permission.READ_EXTERNAL_STORAGE")
        request.interceptor = rationaleDialog
        request.request(PermissionRequestListener(callback))
    }
}
