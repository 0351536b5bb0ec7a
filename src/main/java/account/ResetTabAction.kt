/*
 * Callback that switches the fragment's tab bar back to its first tab.
 */
package account

import kotlinx.android.synthetic.main.app_fragment_main.*

class ResetTabAction(val fragment: MainFragment) : () -> Unit {
  override fun invoke() { fragment.mTabs.selectTab(0) }
}
