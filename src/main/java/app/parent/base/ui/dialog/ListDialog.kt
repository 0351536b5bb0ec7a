package app.parent.base.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** A list of [items]; [onPick] gets the tapped one's index. */
fun showListDialog(context: Context, items: Array<String>, onPick: (Int) -> Unit) {
    AlertDialog.Builder(context).setItems(items) { dialog, which ->
        dialog.dismiss()
        onPick(which)
    }.show()
}
