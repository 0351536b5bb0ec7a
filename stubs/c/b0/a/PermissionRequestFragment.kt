// Part of the permission stand-ins (PermissionX c.b0.a.b_2, XXPermissions app.common.y_2): a headless fragment that asks the system for permissions and hands back granted and denied lists.
package c.b0.a

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class PermissionRequestFragment : Fragment() {
    private var pending: ((List<String>, List<String>) -> Unit)? = null

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val granted = ArrayList<String>()
        val denied = ArrayList<String>()
        permissions.forEachIndexed { i, p ->
            if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) granted.add(p) else denied.add(p)
        }
        val callback = pending
        pending = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        callback?.invoke(granted, denied)
    }

    companion object {
        @JvmStatic
        fun request(activity: FragmentActivity, permissions: List<String>, callback: (List<String>, List<String>) -> Unit) {
            val fragment = PermissionRequestFragment()
            fragment.pending = callback
            activity.supportFragmentManager.beginTransaction().add(fragment, "permission_request").commitNowAllowingStateLoss()
            @Suppress("DEPRECATION")
            fragment.requestPermissions(permissions.toTypedArray(), 1)
        }
    }
}
