/*
 * Implements both calls by looking up the service at /network/NetworkApi each time, casting it to
 * INetworkApi and passing the call to saveWelvaLix or listInsBabies.
 */
package app.welvalix

import app.function.ApkInstaller
import app.mvp.DefaultModel
import app.network.Response
import cl.b_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.WelvaLixVo
import com.dalnevia.parent.service.arouter.INetworkApi

class WelvaLixApiImpl : DefaultModel(), WelvaLixApi {

    override fun submitWelvaLix(welvaLixVo: WelvaLixVo): b_2<Response<ApiResult<Any>>> {
        // Each cast throws if the lookup yields anything other than an INetworkApi.
        return (ApkInstaller.getService("/network/NetworkApi") as INetworkApi).saveWelvaLix(welvaLixVo)
    }

    override fun fetchBabies(): b_2<Response<ApiResult<List<WelvaLixVo>>>> {
        return (ApkInstaller.getService("/network/NetworkApi") as INetworkApi).listInsBabies()
    }
}
