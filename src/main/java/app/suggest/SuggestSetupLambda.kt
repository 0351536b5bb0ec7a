/*
 * On confirm, stores a SwitchRunnable with code 10 as the dialog's pending action, then closes the
 * dialog.
 */
package app.suggest

import app.SwitchRunnable
import app.dialog.ConfirmDialog

class SuggestSetupLambda(val fragment: SuggestFragment) :
    Function1<ConfirmDialog, Unit> {
    override fun invoke(dialog: ConfirmDialog) {
        dialog.pendingAction = SwitchRunnable(fragment, 10)
        dialog.close()
    }
}
