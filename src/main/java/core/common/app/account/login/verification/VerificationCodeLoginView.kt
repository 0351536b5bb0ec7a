/*
 * The presenter calls these when the code has been sent and when login succeeds.
 */
package core.common.app.account.login.verification

import com.dalnevia.parent.core.mvp.MvpView

/** 验证码登录页 */
interface VerificationCodeLoginView : MvpView<Any> {
    fun sendVerificationCodeSuccess()

    fun verificationCodeLoginSuccess()
}
