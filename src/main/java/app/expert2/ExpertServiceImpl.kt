/*
 * Fetches expert pages by looking up the service registered at /network/NetworkApi, casting it to
 * INetworkApi and delegating to listExperts with the given page and size.
 */
package app.expert2

import app.mvp.DefaultModel

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ExpertDataBean
import com.dalnevia.parent.service.arouter.INetworkApi

import app.function.ApkInstaller

class ExpertServiceImpl : DefaultModel(), ExpertService {
    override fun fetchExperts(page: Int, pageSize: Int): cl.b_2<kd.d<ApiResult<List<ExpertDataBean>>>> {
        return (ApkInstaller.getService("/network/NetworkApi") as INetworkApi).listExperts(page, pageSize)
    }
}
