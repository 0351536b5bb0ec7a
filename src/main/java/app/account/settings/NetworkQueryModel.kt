/*
 * Each call looks up the /network/NetworkApi service through ApkInstaller.navigation and casts it
 * to INetworkApi, which throws if the lookup yields anything else. queryNetwork delegates to
 * refreshSession.
 */
package app.account.settings

import app.function.ApkInstaller
import app.mvp.DefaultModel
import app.network.Response
import cl.b_2
import com.dalnevia.parent.service.arouter.INetworkApi

class NetworkQueryModel : DefaultModel(), NetworkQueryApi {

    override fun queryNetwork(): b_2<Response<Any>> {
        return (ApkInstaller.navigation("/network/NetworkApi") as INetworkApi).refreshSession()

    }

    override fun unregister(): b_2<Response<Any>> {
        return (ApkInstaller.navigation("/network/NetworkApi") as INetworkApi).unregister()
    }

}
