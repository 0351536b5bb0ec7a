/*
 * Abstract base for login screens that creates a LoginPresenter bound to itself and gives empty
 * default success callbacks that subclasses may override.
 */
package com.dalnevia.parent.account.login

import app.core.modules.account.login.LoginView
import app.core.modules.account.login.LoginPresenter

import com.dalnevia.parent.ui.base.SupportMvpFragment

abstract class LoginPage : SupportMvpFragment<LoginPresenter>(), LoginView {

    override fun initPresenter(): LoginPresenter {
        return LoginPresenter(this)
    }

    override fun loginSuccess() {

    }

    override fun settingPwdSuccess() {

    }
}
