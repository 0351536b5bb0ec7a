/*
 * Reacts to a permission request result by showing a toast, and runs action only when the user has
 * granted every requested permission.
 */
package permission

import app.common.PermissionListener
import com.hjq.toast.ToastUtils

class PermissionRequestListener : PermissionListener {
    override fun onPermissionsGranted(permissions: List<String>, allGranted: Boolean) {
        // A partial grant, with allGranted false, does nothing at all, and the permissions list is
        // never read.
        if (allGranted){
            ToastUtils.show("授权成功！")
            action()

        }
    }

    override fun onPermissionsDenied(permissions: List<String>, never: Boolean) {
        ToastUtils.show("授权未完成，稍后您可以在设置中重新授权！")

    }
    val action : () -> Unit
    constructor(action : () -> Unit) {
        this.action = action
    }

}
