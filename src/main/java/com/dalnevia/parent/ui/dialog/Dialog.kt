package com.dalnevia.parent.ui.dialog

/**
 * The dialog a button callback is handed: each of its calls closes the dialog and then runs the
 * given action (the names differ by screen, the effect is the same).
 */
class Dialog(private val dialog: android.app.Dialog) {

    fun dismiss(action: () -> Unit) {
        dialog.dismiss()
        action()
    }

    fun onConfirm(action: () -> Unit) = dismiss(action)

    fun onClick(action: () -> Unit) = dismiss(action)

    fun onDismiss(action: () -> Unit) = dismiss(action)

    fun setOnConfirmClick(action: () -> Unit) = dismiss(action)

    fun setConfirmAction(action: () -> Unit) = dismiss(action)

    fun dismissDialog() {
        dialog.dismiss()
    }
}
