/*
 * Routes to the payment screen with the account pay type under the extra_account_pay_type key,
 * then returns the fragment's tab bar to index 0.
 */
package account

import androidx.core.os.bundleOf
import com.dalnevia.parent.App
import com.dalnevia.parent.fragmentation.ISupportFragment
import kotlinx.android.synthetic.main.app_fragment_main.*
import app.function.Router

class OpenPaymentOnConfirm(val fragment: MainFragment) : () -> Unit {
  override fun invoke() {
    // Read fresh on every confirm rather than captured when this object is built.
    val payType = App.accountPayInfo.accountPayType
    fragment.startFragment(Router.buildWith("/app/PaymentFragment",
      bundleOf("extra_account_pay_type" to payType),
      "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment") as ISupportFragment)
    fragment.mTabs.selectTab(0)
  }
}
