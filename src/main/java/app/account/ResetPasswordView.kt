/*
 * Callbacks that the account observers invoke after a code is sent or a password is reset.
 */
package app.account

import app.mvp.ViewContract

interface ResetPasswordView : ViewContract<Any> {
    fun onSendCodeSuccess()
    fun onResetSuccess()
}
