/*
 * Asks for runtime permissions in two paths. request(listener) copies the collected list and, when
 * all of them are already held, reports straight to the interceptor; otherwise it hands the list
 * to interceptor.launchRequest. The companion's launch adds a headless RequestFragment, which
 * starts the system dialog in onCreate. On the result the fragment removes itself, splits the
 * permissions into granted and denied, and reports each group through the interceptor. Without a
 * set interceptor, a new PermissionInterceptor is used.
 */
package permission

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.common.PermissionListener
import app.dialog2.PermissionInterceptor

/**
 * Asks the user for runtime permissions: collect them with addPermission/permission, optionally
 * set an interceptor, then request(listener). Permissions already held are reported at once;
 * the rest go through the system dialog from a headless fragment.
 */
class PermissionRequest(private val activity: FragmentActivity) {

    /** Called when every requested permission was granted. */
    interface Callback {
        fun onGranted()
    }

    private val permissions = ArrayList<String>()

    var interceptor: PermissionInterceptor? = null

    fun addPermission(permission: String): PermissionRequest {
        // Duplicates are skipped, so a permission added twice is still requested once.
        if (!permissions.contains(permission)) permissions.add(permission)
        return this
    }

    fun permission(permission: String): PermissionRequest = addPermission(permission)

    fun request(listener: PermissionListener) {
        val chosen = interceptor ?: PermissionInterceptor()
        // A copy, so permissions added later do not change the list handed over for this request.
        val requested = ArrayList(permissions)
        // An empty list also passes all{}, so requesting nothing reports onGranted with allGranted
        // true.
        if (requested.all { isGranted(it) }) {
            chosen.onGranted(activity, requested, true, listener)
        } else {
            chosen.launchRequest(activity, requested, listener)
        }
    }

    fun request(callback: Callback) {
        request(object : PermissionListener {
            override fun onPermissionsGranted(permissions: List<String>, allGranted: Boolean) {
                // Partial grants and denials are ignored; this callback hears only of a full
                // grant.
                if (allGranted) callback.onGranted()
            }

            override fun onPermissionsDenied(permissions: List<String>, never: Boolean) {}
        })
    }

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /** Headless fragment that runs one system permission request and removes itself. */
    class RequestFragment : Fragment() {
        var permissions: List<String> = emptyList()
        var interceptor: PermissionInterceptor = PermissionInterceptor()
        var listener: PermissionListener? = null

        private val launcher: ActivityResultLauncher<Array<String>> =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                val host = activity
                val target = listener
                // The fragment removes itself first, whatever the result, so it never stays
                // attached to the activity.
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                if (host == null || target == null) return@registerForActivityResult
                // A permission counts as granted when the result says so or a fresh check finds it
                // held; if the result lacks X but X is held, X still goes to granted.
                val granted = permissions.filter { result[it] == true || ContextCompat.checkSelfPermission(host, it) == PackageManager.PERMISSION_GRANTED }
                val denied = permissions.filter { it !in granted }
                // When both groups are non-empty, the interceptor first hears onGranted with
                // allGranted false, then onDenied.
                if (granted.isNotEmpty()) interceptor.onGranted(host, granted, denied.isEmpty(), target)
                if (denied.isNotEmpty()) {
                    // never is true when any denied permission would show no rationale.
                    val never = denied.any { !shouldShowRequestPermissionRationale(it) }
                    interceptor.onDenied(host, denied, never, target)
                }
            }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (listener == null) {
                // Recreated by the system without its request; nothing to ask.
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            // Launching here works because the launcher was registered when the fragment was
            // constructed, before onCreate.
            launcher.launch(permissions.toTypedArray())
        }
    }

    companion object {
        /** Starts the system request for permissions and reports through interceptor to listener. */
        @JvmStatic
        fun launch(activity: FragmentActivity, permissions: List<String>, interceptor: PermissionInterceptor, listener: PermissionListener) {
            val fragment = RequestFragment()
            fragment.permissions = permissions
            fragment.interceptor = interceptor
            fragment.listener = listener
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, "permission_request")
                .commitAllowingStateLoss()
        }
    }
}
