package tipdialog

import android.app.AlertDialog
import android.content.Context

/** Explains why a permission is needed before asking; agreeing calls [Listener.onGranted]. */
class PermissionTipDialog(private val context: Context, private val message: String, private val listener: Listener) {

    fun interface Listener {
        fun onGranted()
    }

    fun show() {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.onGranted() }
            .show()
    }
}
