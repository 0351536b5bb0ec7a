/*
 * Implements the development-index model: each call resolves the network API from the
 * /network/NetworkApi route, throwing at !! if none is found, and returns its request stream.
 */
package app.develop

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.service.arouter.INetworkApi
import app.function.ApkInstaller
import app.mvp.DefaultModel

class DevelopApiImpl : DefaultModel(),DevelopApi {
    override fun fetchDevelopIndex(): cl.b_2<kd.d<ApiResult<Any>>> {
        val api: INetworkApi? = ApkInstaller.navigation("/network/NetworkApi") as INetworkApi?
        return api!!.logout()
    }


}
