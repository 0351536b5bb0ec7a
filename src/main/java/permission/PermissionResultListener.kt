package permission

import app.common.PermissionListener
import com.hjq.toast.ToastUtils

/**
 * Shows a success toast and runs onGranted once every requested permission is granted. A denial
 * only shows a toast about granting later in settings.
 */
class PermissionResultListener : PermissionListener {
    override fun onPermissionsGranted(permissions: List<String>, allGranted: Boolean) {
        if (allGranted){
            ToastUtils.show("授权成功！")
            onGranted()

        }
    }

    override fun onPermissionsDenied(permissions: List<String>, never: Boolean) {
        // The never flag is not read, so the toast is the same in either case.
        ToastUtils.show("授权未完成，稍后您可以在设置中重新授权！")

    }
val onGranted: () -> Unit
    constructor( onGranted: () -> Unit) {
        this.onGranted = onGranted
    }
}
