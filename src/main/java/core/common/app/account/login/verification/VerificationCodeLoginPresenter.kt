package core.common.app.account.login.verification

import com.dalnevia.parent.core.mvp.BasePresenter
import config.AppSettings

/** 验证码登录: sends the SMS code, logs in with it and keeps the login (token, role, password state). */
class VerificationCodeLoginPresenter(private val view: VerificationCodeLoginView) : BasePresenter() {

    /** [type] tells the server what the code is for (4: log in). */
    fun sendVerificationCode(mobile: String, type: Int) {
        request(view, accountApi.bindAccount(mobile, type), showLoading = false) {
            view.sendVerificationCodeSuccess()
        }
    }

    fun loginWithCode(mobile: String, code: String) {
        request(view, accountApi.loginByPassword(mobile, code)) { token ->
            if (token != null) {
                val settings = AppSettings.getInstance()
                settings.parentToken = token.token
                settings.parentUserName = mobile
                settings.parentRole = token.parentRole.toIntOrNull() ?: 0
                settings.passwordTag = token.passwordTag.toIntOrNull() ?: 0
                view.verificationCodeLoginSuccess()
            }
        }
    }
}
