/*
 * Page contract: told when the code went out and the password changed.
 */
package com.app.parent.student.reset

import com.dalnevia.parent.core.mvp.MvpView

/** 忘记密码页 */
interface ResetPasswordView : MvpView<Any> {
    fun sendVerificationCodeSuccess()
    fun resetPasswordSuccess()
}
