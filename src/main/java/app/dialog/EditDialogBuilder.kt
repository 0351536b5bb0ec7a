/*
 * A process-wide builder, reached through Holder.INSTANCE, that keeps text, hint and length
 * settings between shows. Each show call opens a new ContentEditDialog with those settings.
 */
package app.dialog

import android.content.Context

class EditDialogBuilder private constructor() {

    object Holder {
        @JvmStatic
        val INSTANCE: EditDialogBuilder = EditDialogBuilder()
    }

    private var content: String = ""

    private var hint: String = ""

    private var maxLength: Int = -1

    var onConfirm: ((String) -> Unit)? = null

    private var dialog: ContentEditDialog? = null

    fun setOnConfirm(callback: ((String) -> Unit)?): EditDialogBuilder = apply {
        this.onConfirm = callback
    }

    fun configure(content: String, hint: String, maxLength: Int): EditDialogBuilder {
        this.content = content
        this.hint = hint
        this.maxLength = maxLength
        return this
    }

    fun show(context: Context, cancelable: Boolean = true) {
        dialog = ContentEditDialog(context).apply {
            this.initialText = content
            this.hint = this@EditDialogBuilder.hint
            this.maxLength = this@EditDialogBuilder.maxLength
            this.onTextChanged = { text -> this@EditDialogBuilder.onConfirm?.invoke(text) }
            // When the dialog closes without send, the typed text is stored as content, so the
            // next show starts from it. Sent text goes to onConfirm instead.
            this.onConfirm = { text -> this@EditDialogBuilder.content = text }
            a_5 = qa.i_2().also {
                // c follows the cancelable argument, which defaults to true.
                it.f = true
                it.c = cancelable
            }
        }.apply {
            l()
        }
    }
}
