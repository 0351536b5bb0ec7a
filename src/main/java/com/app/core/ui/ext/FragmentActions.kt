package com.app.core.ui.ext

import androidx.fragment.app.Fragment
import com.dalnevia.parent.ui.base.BaseFragment
import common.kit.app.ui.support.LoginNavigator
import core.app.base.lib.account.AccountManager

/** Actions a page runs for a logged-in parent only. */
object FragmentActions {
    /** Runs [block] when a parent is logged in; otherwise opens the login page. */
    @JvmStatic
    fun runWithLogin(fragment: Fragment, block: () -> Unit) {
        if (AccountManager.isLoggedIn()) {
            block()
        } else if (fragment is BaseFragment) {
            LoginNavigator.toLogin(fragment)
        }
    }
}
