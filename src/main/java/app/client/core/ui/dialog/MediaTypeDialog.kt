package app.client.core.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Asks which kind of media to add (the given choices); [onPick] gets the picked index. */
object MediaTypeDialog {
    @JvmStatic
    fun show(context: Context, choices: Array<String>, onPick: (Int) -> Unit) {
        AlertDialog.Builder(context).setItems(choices) { dialog, which ->
            dialog.dismiss()
            onPick(which)
        }.show()
    }
}
