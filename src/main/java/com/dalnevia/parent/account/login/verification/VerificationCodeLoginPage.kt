/*
 * Binds a VerificationCodeLoginPresenter to this view and gives both success callbacks empty
 * bodies, which subclasses override as needed.
 */
package com.dalnevia.parent.account.login.verification

import core.common.app.account.login.verification.VerificationCodeLoginPresenter
import core.common.app.account.login.verification.VerificationCodeLoginView

import com.dalnevia.parent.ui.base.SupportMvpFragment

abstract class VerificationCodeLoginPage : SupportMvpFragment<VerificationCodeLoginPresenter>(),
    VerificationCodeLoginView {
    override fun initPresenter(): VerificationCodeLoginPresenter {
        // Passes this page as the view the presenter reports back to.
        return VerificationCodeLoginPresenter(this)
    }

    override fun sendVerificationCodeSuccess() {
    }


    override fun verificationCodeLoginSuccess() {
    }
}
