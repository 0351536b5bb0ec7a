// Stand-in for PermissionX under the shrunk name c.b0.a.b_2: a(fragment or activity).b(permissions...) builds a request; b() = explain before the first request, f = explain-reason callback, g = forward-to-settings callback, h = request with the final callback (allGranted, granted, denied). Runtime permissions go through a headless fragment.
package c.b0.a

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object b_2 {
    @JvmStatic
    fun a(host: Any): Mediator = when (host) {
        is Fragment -> Mediator(host.requireActivity(), host.childFragmentManager)
        is FragmentActivity -> Mediator(host, host.supportFragmentManager)
        else -> throw IllegalArgumentException("PermissionX needs a Fragment or FragmentActivity")
    }

    class Mediator(private val activity: FragmentActivity, private val fm: FragmentManager) {
        /** permissions(...) */
        fun b(vararg permissions: String): Builder = Builder(activity, fm, permissions.toList())
    }

    /** The dialog scope handed to the f and g callbacks: a = show the reason dialog. */
    class Scope internal constructor(private val builder: Builder, private val forwardToSettings: Boolean) {
        fun a(permissions: List<String>, message: String, positiveText: String, negativeText: String?) {
            val dialog = AlertDialog.Builder(builder.activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText) { _, _ ->
                    if (forwardToSettings) builder.openSettings() else builder.ask(permissions)
                }
            if (negativeText != null) dialog.setNegativeButton(negativeText) { _, _ -> builder.finish() }
            dialog.show()
        }
    }

    class Builder internal constructor(
        internal val activity: FragmentActivity,
        private val fm: FragmentManager,
        private val permissions: List<String>
    ) {
        private var explain: ((Scope, List<String>) -> Unit)? = null
        private var forward: ((Scope, List<String>) -> Unit)? = null
        private var callback: ((Boolean, List<String>, List<String>) -> Unit)? = null
        private var explained = false
        private var explainFirst = false

        /** explainReasonBeforeRequest: the explain callback runs before the first request */
        fun b(): Builder = apply { explainFirst = true }

        /** onExplainRequestReason */
        fun f(block: (Scope, List<String>) -> Unit): Builder = apply { explain = block }

        /** onForwardToSettings */
        fun g(block: (Scope, List<String>) -> Unit): Builder = apply { forward = block }

        /** request */
        fun h(block: (Boolean, List<String>, List<String>) -> Unit) {
            callback = block
            val denied = denied()
            val explainBlock = explain
            if (denied.isEmpty()) finish()
            else if (explainFirst && explainBlock != null && !explained) {
                explained = true
                explainBlock(Scope(this, false), denied)
            } else ask(denied)
        }

        private fun granted(permission: String): Boolean =
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

        private fun denied(): List<String> = permissions.filterNot { granted(it) }

        /**
         * Every permission in the list is handed to the system's runtime request here. PermissionX
         * itself sends special permissions such as SYSTEM_ALERT_WINDOW and WRITE_SETTINGS to their
         * own settings screens instead.
         */
        internal fun ask(list: List<String>) {
            val request = RequestFragment()
            request.onResult = { afterRequest() }
            request.permissions = list.toTypedArray()
            fm.beginTransaction().add(request, RequestFragment.TAG).commitNowAllowingStateLoss()
        }

        private fun afterRequest() {
            val denied = denied()
            if (denied.isEmpty()) return finish()
            val rationale = denied.filter { activity.shouldShowRequestPermissionRationale(it) }
            val permanent = denied - rationale.toSet()
            val explainBlock = explain
            val forwardBlock = forward
            when {
                rationale.isNotEmpty() && explainBlock != null && !explained -> {
                    explained = true
                    explainBlock(Scope(this, false), rationale)
                }
                permanent.isNotEmpty() && forwardBlock != null -> forwardBlock(Scope(this, true), permanent)
                else -> finish()
            }
        }

        internal fun openSettings() {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            activity.startActivity(intent)
            // finish() reports as soon as the settings screen is launched, so the callback sees
            // the permissions as they stood before the user could change anything. PermissionX
            // waits for the user to come back from settings and checks the permissions again
            // before it calls back.
            finish()
        }

        internal fun finish() {
            val denied = denied()
            callback?.invoke(denied.isEmpty(), permissions - denied.toSet(), denied)
        }
    }

    /** Asks for the permissions once it is added and hands back when the answer comes. */
    class RequestFragment : Fragment() {
        internal var permissions: Array<String> = emptyArray()
        internal var onResult: (() -> Unit)? = null

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            if (permissions.isEmpty()) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            @Suppress("DEPRECATION")
            requestPermissions(permissions, REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            onResult?.invoke()
        }

        companion object {
            const val TAG = "PermissionX.RequestFragment"
            private const val REQUEST_CODE = 0x0b0
        }
    }
}
