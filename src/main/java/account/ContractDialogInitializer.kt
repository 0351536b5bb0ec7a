/*
 * Attaches a dismiss runnable built from the fragment and the code 13 to a payment dialog, then
 * dismisses it.
 */
package account

import app.dialog.PaymentDialog
import app.SwitchRunnable

class ContractDialogInitializer(val fragment: MainFragment) : (PaymentDialog) -> Unit {
  override fun invoke(paymentDialog: PaymentDialog) {
    paymentDialog.dismissRunnable = SwitchRunnable(fragment, 13)
    paymentDialog.dismiss()
  }
}
