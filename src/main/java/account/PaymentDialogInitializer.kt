/*
 * Attaches a dismiss runnable built from the fragment and the code 11 to a trial-account dialog,
 * then dismisses that dialog.
 */
package account

import app.dialog.TrialAccountDialog
import app.AppInitRunnable

class PaymentDialogInitializer(val fragment: MainFragment) : (TrialAccountDialog) -> Unit {
  override fun invoke(trialAccountDialog: TrialAccountDialog) {
    trialAccountDialog.dismissRunnable = AppInitRunnable(fragment, 11)
    trialAccountDialog.dismiss()
  }
}
