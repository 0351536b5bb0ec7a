/*
 * Implements AccountApi by looking up the service registered at "/network/NetworkApi" on every
 * call and casting it to INetworkApi; each method returns that service's result unchanged.
 */
package app.account

import app.mvp.DefaultModel
import app.router.getService
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.service.arouter.INetworkApi

class AccountApiImpl : DefaultModel(), AccountApi {

    override fun resetPassword(phone: String, code: String, new_password: String, confirm_new_password: String): cl.b_2<kd.d<ApiResult<Any>>> {
        // The four arguments are passed to bindDevice in the same order they arrive.
        return (getService("/network/NetworkApi") as INetworkApi).bindDevice(phone, code, new_password, confirm_new_password)
    }

    override fun sendVerifyCode(mobile: String, scope: Int): cl.b_2<kd.d<ApiResult<Any>>> {
        return (getService("/network/NetworkApi") as INetworkApi).verifyCode(mobile, scope)
    }
}
