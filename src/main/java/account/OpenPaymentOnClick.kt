/*
 * Opens the payment screen through the router, passing the account pay type as an argument, then
 * selects the first tab of the fragment's tab bar.
 */
package account

import androidx.core.os.bundleOf
import com.dalnevia.parent.App
import com.dalnevia.parent.fragmentation.ISupportFragment
import kotlinx.android.synthetic.main.app_fragment_main.*
import app.function.Router

class OpenPaymentOnClick(val fragment: MainFragment) : () -> Unit {
  override fun invoke() {
    // Read on each invocation rather than at construction, so the pay type current at click time
    // is sent.
    val payType = App.accountPayInfo.accountPayType
    fragment.startFragment(Router.buildWith("/app/PaymentFragment",
      bundleOf("extra_account_pay_type" to payType),
      "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment") as ISupportFragment)
    fragment.mTabs.selectTab(0)
  }
}
