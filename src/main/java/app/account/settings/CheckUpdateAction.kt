/*
 * On click it shows a checking toast and empties the stored update value, so onSupportVisible
 * later shows mCircle. It then passes StateEvent(12) to c_2.b().f.
 */
package app.account.settings

import app.event.StateEvent
import com.hjq.toast.ToastUtils
import com.dalnevia.parent.ui.widget.SettingItemWidget
import config.AppSettings
import xm.c_2

internal object CheckUpdateAction : (SettingItemWidget) -> Unit {
  override fun invoke(view: SettingItemWidget) {
    ToastUtils.show("正在检测新版本...")
    AppSettings.getInstance().update = ""
    c_2.b().f(
      StateEvent(12)
    )
  }
}
