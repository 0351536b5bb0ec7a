/*
 * Cancel handler for the unregister dialog; it registers an onClick action on the dialog whose
 * body is empty.
 */
package com.dalnevia.parent.student.setting

import com.dalnevia.parent.ui.dialog.Dialog

object CancelAction : (Dialog) -> Unit {

    override fun invoke(p1: Dialog) {
        handleCancel(p1)
    }

    private fun handleCancel(cancel: Dialog) {
        cancel.onClick {
            doNothing()
        }
    }

    // Nothing to do on cancel
    private fun doNothing() {

    }
}
