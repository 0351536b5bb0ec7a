/*
 * Fetches bulletin pages by passing each call to listBulletins on the service found at
 * /network/NetworkApi.
 */
package app.bulletin

import app.function.ApkInstaller
import app.mvp.DefaultModel
import app.network.Response
import cl.b_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.message.BulletinInfo
import com.dalnevia.parent.service.arouter.INetworkApi

class BulletinApiImpl : DefaultModel(), BulletinApi {

    override fun fetchBulletins(insId: Long, page: Int, limit: Int): b_2<Response<ApiResult<List<BulletinInfo>>>> {
        // The cast throws if the lookup returns anything other than an INetworkApi, null included.
        return (ApkInstaller.getService("/network/NetworkApi") as INetworkApi).listBulletins(insId, page, limit)
    }
}
