/*
 * Model behind the notice presenter: each fetch looks up the network service by route and returns
 * its listNotices call unchanged.
 */
package app.notice

import com.dalnevia.parent.service.arouter.INetworkApi
import app.mvp.DefaultModel
import app.function.ApkInstaller

class NoticeDataSource : DefaultModel(), NoticeApi {
    override fun fetchNotices(insId: Long, next: Int, pageSize: Int) =
        (ApkInstaller.getService("/network/NetworkApi") as INetworkApi).listNotices(
            insId, next, pageSize
        )
}
