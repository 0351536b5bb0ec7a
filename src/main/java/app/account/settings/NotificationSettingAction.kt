/*
 * A stateless singleton click handler that receives the clicked SettingItemWidget.
 */
package app.account.settings

import com.dalnevia.parent.ui.widget.SettingItemWidget

internal object NotificationSettingAction : (SettingItemWidget) -> Unit {
  override fun invoke(view: SettingItemWidget) {
  }
}
