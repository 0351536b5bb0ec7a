/*
 * Declares the two account calls used by the password-reset screen: resetting a password with a
 * verification code, and sending that code to a mobile number.
 */
package app.account

import app.mvp.BaseApiContract
import com.dalnevia.parent.model.ApiResult

interface AccountApi : BaseApiContract {
    fun resetPassword(phone: String, code: String, new_password: String, confirm_new_password: String): cl.b_2<kd.d<ApiResult<Any>>>

    fun sendVerifyCode(mobile: String, scope: Int): cl.b_2<kd.d<ApiResult<Any>>>
}
