package dialog

import android.app.AlertDialog
import android.content.Context

/** A plain list of choices; picking one closes the list and hands its index to the listener. */
object ListDialog {

    @JvmStatic
    fun show(context: Context, items: Array<String>, onSelected: (Int) -> Unit): AlertDialog =
        AlertDialog.Builder(context)
            .setItems(items) { dialog, which ->
                dialog.dismiss()
                onSelected(which)
            }
            .show()
}
