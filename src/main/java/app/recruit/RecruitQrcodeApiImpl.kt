/*
 * Fetches the recruit QR code by looking up the network service registered under a route path and
 * delegating to it.
 */
package app.recruit

import app.function.ApkInstaller
import app.mvp.DefaultModel
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.RecruitQrcodeBean
import com.dalnevia.parent.service.arouter.INetworkApi

class RecruitQrcodeApiImpl : DefaultModel(), RecruitQrcodeApi {
    override fun fetchQrcode(): cl.b_2<kd.d<ApiResult<RecruitQrcodeBean>>> {
        // The as-cast throws if the lookup returns anything other than an INetworkApi.
        val networkApi = ApkInstaller.getService("/network/NetworkApi") as INetworkApi
        return networkApi.getRecruitQrcode()
    }
}
