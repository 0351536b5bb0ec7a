package com.dalnevia.parent.ui.dialog

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/**
 * Message dialogs with a confirm button (and a cancel button unless its text is empty). The
 * callbacks run when their button is tapped and get the dialog to close.
 */
object DialogUtils {

    /** A message with 取消/确定; [block] runs on 确定. */
    @JvmStatic
    fun show(context: Context, content: String, block: Dialog.() -> Unit) {
        showDialog(context, message = content, configure = { it.block() })
    }

    @JvmStatic
    @JvmOverloads
    fun showDialog(
        context: Context,
        message: String,
        cancelText: String = "取消",
        confirmText: String = "确定",
        configure: (Dialog) -> Unit = { it.dismissDialog() },
        onCancel: ((Dialog) -> Unit)? = null
    ) {
        val alert = AlertDialog.Builder(context).setMessage(message).setCancelable(false).create()
        val handle = Dialog(alert)
        alert.setButton(AlertDialog.BUTTON_POSITIVE, confirmText) { _, _ -> }
        if (cancelText.isNotEmpty()) {
            alert.setButton(AlertDialog.BUTTON_NEGATIVE, cancelText) { _, _ -> }
        }
        alert.setOnShowListener {
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { configure(handle) }
            alert.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener {
                if (onCancel != null) onCancel(handle) else alert.dismiss()
            }
        }
        alert.show()
    }

    /** A message in the given colour ("#rrggbb", empty = default) and size with one button. */
    @JvmStatic
    @JvmOverloads
    fun showMessageDialog(
        context: Context,
        errorMessage: String,
        messageColor: String = "",
        messageTextSize: Float = 14f,
        confirmText: String = "确定",
        confirmListener: (Dialog) -> Unit = { it.dismissDialog() }
    ) {
        val alert = AlertDialog.Builder(context).setMessage(errorMessage).setCancelable(false).create()
        val handle = Dialog(alert)
        alert.setButton(AlertDialog.BUTTON_POSITIVE, confirmText) { _, _ -> }
        alert.setOnShowListener {
            alert.findViewById<TextView>(android.R.id.message)?.let { text ->
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageTextSize)
                if (messageColor.isNotEmpty()) text.setTextColor(Color.parseColor(messageColor))
            }
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { confirmListener(handle) }
        }
        alert.show()
    }
}
