package action

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context

/**
 * A list of actions to choose from; choosing one closes the sheet and reports its position.
 */
object ActionSheet {

    /** Told that the action it stands for was chosen. */
    interface OnActionListener {
        fun onAction()
    }

    @JvmStatic
    fun show(context: Context, items: Array<String>, listener: (Int) -> Unit): Dialog {
        return AlertDialog.Builder(context)
            .setItems(items) { dialog, which ->
                dialog.dismiss()
                listener(which)
            }
            .show()
    }
}
