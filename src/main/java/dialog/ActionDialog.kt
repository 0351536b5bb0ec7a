package dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import app.function.Supplier

/**
 * A dialog with a message and one primary button; the button closes the dialog and runs
 * onPrimaryAction.
 */
class ActionDialog(context: Context) : AlertDialog(context) {

    @JvmField
    var onPrimaryAction: Supplier<Unit>? = null

    @set:JvmName("setMessageText")
    var message: CharSequence? = null

    var primaryText: CharSequence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        message?.let { setMessage(it) }
        setButton(BUTTON_POSITIVE, primaryText ?: context.getString(android.R.string.ok)) { _, _ ->
            onPrimaryAction?.get()
        }
        super.onCreate(savedInstanceState)
    }
}
