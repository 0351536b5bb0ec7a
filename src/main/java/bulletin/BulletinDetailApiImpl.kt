/*
 * Model that fetches a bulletin detail by looking up the INetworkApi service at the
 * "/network/NetworkApi" route on each call and delegating to it, passing both ids through
 * unchanged.
 */
package bulletin

import cl.b_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.message.BulletinDetail
import com.dalnevia.parent.service.arouter.INetworkApi
import kd.d
import app.mvp.DefaultModel
import router.Transmitter

class BulletinDetailApiImpl : DefaultModel(), BulletinDetailApi {

    override fun getBulletinDetail(insId: Long, extraId: Int): b_2<d<ApiResult<BulletinDetail>>> {
        return Transmitter.getService<INetworkApi>("/network/NetworkApi")
                .getBulletinDetail(insId, extraId)
    }
}
