/*
 * Callbacks the settings screen implements, one for each outcome of a logout or unregister
 * request.
 */
package app.account.settings

import app.mvp.ViewContract

interface AccountSettingView : ViewContract<Any> {

    fun onLogoutSuccess()

    fun onUnregisterFailed()

    fun onUnregisterSuccess()

    fun onLogoutFailed()

}
