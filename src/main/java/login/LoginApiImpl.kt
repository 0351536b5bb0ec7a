/*
 * Implements LoginApi by looking up the INetworkApi service registered at "/network/NetworkApi" on
 * every call and forwarding the arguments unchanged. No state is kept between calls, so the
 * methods can be called in any order.
 */
package login

import app.mvp.DefaultModel
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.WelvaLixVo
import com.dalnevia.parent.model.mine.ParentLoginVo
import com.dalnevia.parent.service.arouter.INetworkApi
import app.function.ApkInstaller
import app.network.Response

class LoginApiImpl : DefaultModel(), LoginApi {
    override fun loginByPassword(account: String, password: String): cl.b_2<Response<ApiResult<ParentLoginVo>>> {
        // The `as` cast throws if the lookup returns anything that is not an INetworkApi,
        // including null, so the failure happens here rather than in the caller's stream.
        val networkService = ApkInstaller.getService("/network/NetworkApi") as INetworkApi
        return networkService.loginByPassword(account, password)
    }

    override fun bindBaby(vo: WelvaLixVo): cl.b_2<Response<ApiResult<Any>>> {
        val networkService = ApkInstaller.getService("/network/NetworkApi") as INetworkApi
        // Binding is served by saveWelvaLix, which gets the same WelvaLixVo it was given.
        return networkService.saveWelvaLix(vo)
    }

    override fun loginByCode(mobile: String, validateCode: String): cl.b_2<Response<ApiResult<ParentLoginVo>>> {
        val networkService = ApkInstaller.getService("/network/NetworkApi") as INetworkApi
        // Code login goes through loginByAccount, with the mobile and code passed in that order.
        return networkService.loginByAccount(mobile, validateCode)
    }
}
