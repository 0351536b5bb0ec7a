package app.parent.core.common.auth

import core.app.base.lib.account.AccountManager

/** The login token of the parent (empty when logged out). */
object TokenHolder {
    @JvmStatic
    fun getInstance(): TokenHolder = this

    fun getToken(): String = AccountManager.getToken()
}
