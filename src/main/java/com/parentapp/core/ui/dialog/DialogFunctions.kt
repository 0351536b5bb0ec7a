package com.parentapp.core.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.dalnevia.parent.ui.dialog.Dialog
import com.dalnevia.parent.ui.dialog.DialogUtils

/** A sheet of actions; [onPick] gets the tapped one's index. */
fun showActionSheet(context: Context, actions: Array<String>, onPick: (Int) -> Unit) {
    AlertDialog.Builder(context).setItems(actions) { dialog, which ->
        dialog.dismiss()
        onPick(which)
    }.show()
}

/** 取消/确定 with [message]; [onConfirm] runs on 确定 and gets the dialog to close. */
fun showConfirm(context: Context, message: String, onConfirm: (Dialog) -> Unit) {
    DialogUtils.showDialog(context, message = message, configure = onConfirm)
}
