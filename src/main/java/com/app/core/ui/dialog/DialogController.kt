/*
 * Wraps one InputDialog builder per controller: create() makes a new controller, config and
 * onConfirm fill its builder and return the controller for chaining, and show hands that builder
 * to InputDialog.
 */
package com.app.core.ui.dialog

import android.content.Context
import client.shared.app.ui.dialog.InputDialog

/** Builds the comment input dialog: config(hint, title, max length), onConfirm(text), show(context). */
class DialogController private constructor() {

    private val builder = InputDialog.newBuilder()

    fun config(hint: String, title: String, maxLength: Int) = apply { builder.setup(hint, title, maxLength) }

    fun onConfirm(action: (String) -> Unit) = apply { builder.onSubmit(action) }

    fun show(context: Context) = InputDialog.show(builder, context)

    companion object {
        @JvmStatic
        fun create(): DialogController = DialogController()
    }
}
