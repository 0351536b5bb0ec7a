/*
 * A stateless singleton click handler that receives the clicked SettingItemWidget.
 */
package app.account.settings

import com.dalnevia.parent.ui.widget.SettingItemWidget

internal object DeviceInfoAction : (SettingItemWidget) -> Unit {
  override fun invoke(view: SettingItemWidget) {
  }
}
