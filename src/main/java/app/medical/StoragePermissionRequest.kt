/*
 * Requests external storage write and read permissions from the fragment's activity, with
 * PermissionInterceptor as the interceptor. Granting runs NoopClickAction, so nothing follows a
 * grant.
 */
package app.medical

import callback.GrantedCallback
import app.dialog2.PermissionInterceptor
import permission.PermissionBuilder

/* ── 存储权限申请 ── */

class StoragePermissionRequest(
    private val fragment: PublishTaskFragment
) : Function0<Unit> {

    override fun invoke() {
        val onGranted = NoopClickAction
        val dialog = PermissionInterceptor()
        // requireActivity throws if the fragment is not attached, so this must run while it is.
        val builder = PermissionBuilder(fragment.requireActivity())
        builder.addPermission("android.permission.WRITE_EXTERNAL_STORAGE")
        builder.addPermission("android.permission.READ_EXTERNAL_STORAGE")
        builder.interceptor = dialog
        builder.request(GrantedCallback(onGranted))
    }
}
