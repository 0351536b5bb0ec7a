package app.account.settings

import app.CancelDialogAction
import app.dialog.ConfirmDialog

/**
 * Sets the dialog button to CancelDialogAction before show(), so the action is in place when the
 * dialog appears.
 */
internal object CancelDialogConfig : Function1<ConfirmDialog, Unit> {

  override fun invoke(cancel: ConfirmDialog) {
    cancel.confirmAction = CancelDialogAction
    cancel.show()
  }

}
