package com.dalnevia.parent.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.app.core.ui.ext.FragmentActions

/** 取消/确定 dialog with [content]; [onConfirm] runs on 确定. */
fun showDialog(context: Context, content: String, onConfirm: (Dialog) -> Unit) {
    DialogUtils.showDialog(context, message = content, configure = onConfirm)
}

/** Runs [block] (which opens a dialog) only for a logged-in parent; others go to the login page. */
fun Fragment.showDialog(block: () -> Unit) {
    FragmentActions.runWithLogin(this, block)
}

/** 取消/确定 dialog with [msg]; [confirmCall] runs on 确定. */
fun showBasicDialog(context: Context, msg: String, confirmCall: (Dialog) -> Unit) {
    DialogUtils.showDialog(context, message = msg, configure = confirmCall)
}

/** A list of [items]; [listener] gets the tapped position. */
fun showOptions(context: Context, items: Array<String>, listener: (Int) -> Unit) {
    AlertDialog.Builder(context).setItems(items) { dialog, which ->
        dialog.dismiss()
        listener(which)
    }.show()
}
