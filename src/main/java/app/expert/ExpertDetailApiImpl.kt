/*
 * Implements the expert-detail model: each call resolves the network API from the
 * /network/NetworkApi route, throwing at !! if none is found, and passes the id to getExpertData.
 */
package app.expert

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ExpertDataBean
import com.dalnevia.parent.service.arouter.INetworkApi
import app.function.ApkInstaller
import app.mvp.DefaultModel

class ExpertDetailApiImpl : DefaultModel(),ExpertDetailApi {

    override fun fetchExpertData(id: Int): cl.b_2<kd.d<ApiResult<ExpertDataBean>>> {
        val api: INetworkApi? = ApkInstaller.navigation("/network/NetworkApi") as INetworkApi?

        return api!!.getExpertData(id)
    }

}
