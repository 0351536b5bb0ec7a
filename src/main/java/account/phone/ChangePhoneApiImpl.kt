/*
 * Implements both calls by looking up the service registered at "/network/NetworkApi" on every
 * call and casting it to INetworkApi. sendCode maps to verifyCode and changePhone to bindAccount.
 */
package account.phone

import app.mvp.DefaultModel
import reactive.Observable
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.service.arouter.INetworkApi
import app.function.ApkInstaller
import app.network.Response

class ChangePhoneApiImpl : DefaultModel(), ChangePhoneApi {

    override fun sendCode(phone: String, smsType: Int): Observable<Response<ApiResult<Any>>> {
        return (ApkInstaller.getService("/network/NetworkApi") as INetworkApi).verifyCode(phone, smsType)
    }

    override fun changePhone(phone: String, code: String): Observable<Response<ApiResult<Any>>> {
        return (ApkInstaller.getService("/network/NetworkApi") as INetworkApi).bindAccount(phone, code)
    }
}
