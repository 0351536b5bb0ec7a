package app.kit.lib.student.setting

import com.dalnevia.parent.core.mvp.BasePresenter

/** 账户设置: logs the parent out, or closes the account. */
class AccountSettingPresenter(private val view: AccountSettingView) : BasePresenter() {

    fun logout() {
        requestPlain(view, accountApi.getSession()) { view.logoutSuccess() }
    }

    fun unregister() {
        requestPlain(view, accountApi.unregister()) { view.unregisterSuccess() }
    }
}
