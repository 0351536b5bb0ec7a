package com.dalnevia.parent.common.picker

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Picks one of the given options; [onPick] gets its index. */
object OptionPicker {
    @JvmStatic
    fun show(context: Context, options: Array<String>, onPick: (Int) -> Unit) {
        AlertDialog.Builder(context).setItems(options) { dialog, which ->
            dialog.dismiss()
            onPick(which)
        }.show()
    }
}
