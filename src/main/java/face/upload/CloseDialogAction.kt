/*
 * Dismisses the given ConfirmDialog; the upload error dialog's confirm uses it.
 */
package face.upload

import app.dialog.ConfirmDialog

internal object CloseDialogAction : (ConfirmDialog) -> Unit {
    override fun invoke(it: ConfirmDialog) {
        it.dismiss()
    }
}
