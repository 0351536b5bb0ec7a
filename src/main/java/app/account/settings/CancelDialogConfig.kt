package app.account.settings

import app.CancelDialogAction
import app.dialog.ConfirmDialog

/**
 * The cancel button's handler: CancelDialogAction runs once the dialog has closed.
 */
internal object CancelDialogConfig : Function1<ConfirmDialog, Unit> {

  override fun invoke(cancel: ConfirmDialog) {
    cancel.confirmAction = CancelDialogAction
    cancel.close()
  }

}
