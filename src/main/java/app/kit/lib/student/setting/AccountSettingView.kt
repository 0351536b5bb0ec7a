/*
 * Callbacks the account settings presenter calls after logout or account closing succeeds.
 */
package app.kit.lib.student.setting

import com.dalnevia.parent.core.mvp.MvpView

/** 账户设置页 */
interface AccountSettingView : MvpView<Any> {
    fun logoutSuccess()
    fun unregisterSuccess()
}
