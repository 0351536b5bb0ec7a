// Stand-in for PermissionX (com.permissionx.guolindev.PermissionX) under the shrunk name c.b0.a.b_2: a(fragment) = init; then b(perms) = permissions, b() = explainReasonBeforeRequest, f = onExplainRequestReason, h = request.
package c.b0.a

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object b_2 {
    @JvmStatic
    fun a(fragment: Fragment): Builder = Builder(fragment.requireActivity())

    @JvmStatic
    fun a(activity: FragmentActivity): Builder = Builder(activity)

    class Builder(private val activity: FragmentActivity) {
        private val permissions = ArrayList<String>()
        private var explainFirst = false
        private var explain: ((ExplainScope, List<String>) -> Unit)? = null

        fun b(vararg perms: String): Builder {
            permissions.addAll(perms)
            return this
        }

        fun b(): Builder {
            explainFirst = true
            return this
        }

        fun f(callback: (ExplainScope, List<String>) -> Unit): Builder {
            explain = callback
            return this
        }

        fun h(callback: (Boolean, List<String>, List<String>) -> Unit) {
            val denied = permissions.filter {
                ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
            }
            if (denied.isEmpty()) {
                callback(true, ArrayList(permissions), emptyList())
                return
            }
            val scope = ExplainScope(activity, denied) { ask(denied, callback) }
            val explainCallback = explain
            if (explainFirst && explainCallback != null) explainCallback(scope, denied) else ask(denied, callback)
        }

        private fun ask(denied: List<String>, callback: (Boolean, List<String>, List<String>) -> Unit) {
            PermissionRequestFragment.request(activity, denied) { _, deniedNow ->
                val granted = permissions.filter { it !in deniedNow }
                callback(deniedNow.isEmpty(), granted, deniedNow)
            }
        }
    }

    /** What an explain callback may do: ask again for the permissions once the reason has been shown. */
    class ExplainScope(val activity: FragmentActivity, val permissions: List<String>, private val proceed: () -> Unit) {
        fun showRequestReasonDialog(permissions: List<String>, message: String, positiveText: String) = proceed()
    }
}
