/*
 * Callbacks the change-phone screen implements for code-sent and phone-changed results.
 */
package account.phone

import app.mvp.ViewContract

interface ChangePhoneView : ViewContract<Any> {
    fun onCodeSent()
    fun onPhoneChanged()
}
