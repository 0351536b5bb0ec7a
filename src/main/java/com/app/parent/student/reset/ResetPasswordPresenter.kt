package com.app.parent.student.reset

import com.dalnevia.parent.core.mvp.BasePresenter

/** 忘记密码: sends a verification code to the phone, then sets the new password with it. */
class ResetPasswordPresenter(private val view: ResetPasswordView) : BasePresenter() {

    fun sendVerificationCode(phone: String, type: Int) {
        request(view, accountApi.bindAccount(phone, type)) {
            view.sendVerificationCodeSuccess()
        }
    }

    fun resetPassword(phone: String, code: String, newPassword: String, confirmPassword: String) {
        request(view, accountApi.updateBindInfo(phone, code, newPassword, confirmPassword)) {
            view.resetPasswordSuccess()
        }
    }
}
