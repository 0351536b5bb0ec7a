/*
 * Implements the register model by looking up the network service through ApkInstaller on every
 * call and forwarding each request to it. It returns the observable without subscribing, so the
 * caller chooses scheduling, transforms and lifecycle binding.
 */
package account.register

import app.mvp.DefaultModel
import app.network.Response
import app.function.ApkInstaller
import app.rx.ApiObservable
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.WelvaLixVo
import com.dalnevia.parent.model.mine.ParentLoginVo
import com.dalnevia.parent.service.arouter.INetworkApi

class NetworkRegisterApi : DefaultModel(), RegisterApi {
    override fun bindWelvaLix(welvaLixVo: WelvaLixVo): ApiObservable<Response<ApiResult<Any>>> {
        // The service is resolved by route path on each call rather than cached, and the cast
        // throws if the lookup returns anything that is not an INetworkApi.
        val networkApi = ApkInstaller.getService("/network/NetworkApi") as INetworkApi
        return networkApi.saveWelvaLix(welvaLixVo)
    }

    override fun sendVerificationCode(
        phone: String,
        purpose: Int
    ): ApiObservable<Response<ApiResult<Any>>> {
        val networkApi = ApkInstaller.getService("/network/NetworkApi") as INetworkApi
        return networkApi.verifyCode(phone, purpose)
    }

    override fun register(
        phone: String,
        password: String,
        nickName: String,
        verifyCode: String
    ): ApiObservable<Response<ApiResult<ParentLoginVo>>> {
        val networkApi = ApkInstaller.getService("/network/NetworkApi") as INetworkApi
        // Registration goes through the service's loginByThirdParty call, so the response carries
        // login data the view can use directly.
        return networkApi.loginByThirdParty(phone, password, nickName, verifyCode)
    }
}
