/*
 * Click action for the version item: it shows a "checking for a new version" toast, saves an empty
 * token and clears the session cache; the tapped widget is not used.
 */
package com.dalnevia.parent.student.setting

import app.kit.lib.common.cache.LoginCache
import app.kit.lib.common.session.AccountSession
import com.hjq.toast.ToastUtils
import com.dalnevia.parent.ui.widget.SettingItemWidget

object VersionCheckAction : (SettingItemWidget) -> Unit {

    override fun invoke(p1: SettingItemWidget) {
        checkNewVersion(p1)
    }

    private fun checkNewVersion(widget: SettingItemWidget) {
        ToastUtils.show("正在检测新版本...");
        LoginCache.prefs().saveToken("")
        AccountSession.clearCache()
    }

}
