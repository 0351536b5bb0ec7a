// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions) under the shrunk name app.common.y_2: y_2(activity), b(permission) = permission(), c = interceptor, c(callback) = request() with the app's PermissionListener as the callback, static a(context, permissions) = isGranted.
package app.common

import android.app.Activity
import c.b0.a.PermissionRequestFragment
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

class y_2(activity: Activity?) {
    private val activity: Activity = requireNotNull(activity) { "No activity to ask permissions from" }

    private val permissions = ArrayList<String>()

    /** The interceptor the caller sets (explain dialog); kept for the request. */
    @JvmField
    var c: Any? = null

    fun b(permission: String): y_2 {
        if (permission !in permissions) permissions.add(permission)
        return this
    }

    fun b(vararg permission: String): y_2 {
        permission.forEach { b(it) }
        return this
    }

    /** Grants come back to [callback]: all granted, or the denied ones (never = no further asking is possible). */
    fun c(callback: PermissionListener) {
        val denied = permissions.filter { !a(activity, arrayOf(it)) }
        if (denied.isEmpty()) {
            callback.onPermissionsGranted(ArrayList(permissions), true)
            return
        }
        val fa = activity as? FragmentActivity
        if (fa == null) {
            callback.onPermissionsDenied(denied, false)
            return
        }
        PermissionRequestFragment.request(fa, permissions) { granted, deniedNow ->
            if (granted.isNotEmpty()) callback.onPermissionsGranted(granted, deniedNow.isEmpty())
            if (deniedNow.isNotEmpty()) callback.onPermissionsDenied(deniedNow, false)
        }
    }

    companion object {
        @JvmStatic
        fun a(context: Context, permissions: Array<String>): Boolean = permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun a(context: Context, permissions: List<String>): Boolean = a(context, permissions.toTypedArray())
    }
}
