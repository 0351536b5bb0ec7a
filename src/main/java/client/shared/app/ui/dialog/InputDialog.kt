/*
 * Builds an AlertDialog around a single edit field from a Builder's settings. The Builder only
 * stores them, and show reads them once, when it is called.
 */
package client.shared.app.ui.dialog

import android.content.Context
import android.text.InputFilter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText

/**
 * A one-field input dialog (a comment or a reply): title, hint, length limit; 确定 hands the
 * typed text (not empty) to the submit action.
 */
object InputDialog {

    class Builder {
        internal var hint: String = ""
        internal var title: String = ""
        internal var maxLength: Int = 0
        internal var onSubmit: ((String) -> Unit)? = null

        /** [maxLength] 0 means no limit. */
        fun setup(hint: String, title: String, maxLength: Int) = apply {
            this.hint = hint
            this.title = title
            this.maxLength = maxLength
        }

        fun onSubmit(action: (String) -> Unit) = apply { onSubmit = action }
    }

    @JvmStatic
    fun newBuilder(): Builder = Builder()

    @JvmStatic
    fun show(builder: Builder, context: Context) {
        val field = AppCompatEditText(context).apply {
            hint = builder.hint
            // A maxLength of zero or below adds no length filter.
            if (builder.maxLength > 0) filters = arrayOf(InputFilter.LengthFilter(builder.maxLength))
        }
        val dialog = AlertDialog.Builder(context)
            .setTitle(builder.title)
            .setView(field)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定", null)
            .create()
        // The buttons exist only once the dialog is shown, so the positive click is replaced here;
        // this stops the default dismiss on every tap.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // Input is trimmed, so blank text keeps the dialog open and submits nothing;
                // otherwise the dialog closes before onSubmit gets the trimmed text.
                val text = field.text?.toString()?.trim() ?: ""
                if (text.isNotEmpty()) {
                    dialog.dismiss()
                    builder.onSubmit?.invoke(text)
                }
            }
        }
        dialog.show()
    }
}
