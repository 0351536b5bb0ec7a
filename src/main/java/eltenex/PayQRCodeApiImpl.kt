/*
 * Model that fetches the renewal QR code. It looks up the service registered under
 * /network/NetworkApi, casts it to INetworkApi and passes the id on to getPayQrCode.
 */
package eltenex

import cl.b_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.PayQRCodeBean
import com.dalnevia.parent.service.arouter.INetworkApi
import app.function.ApkInstaller
import kd.d
import app.mvp.DefaultModel

class PayQRCodeApiImpl : DefaultModel(), PayQRCodeService {

    override fun fetchQRCode(extraId: Int): b_2<d<ApiResult<PayQRCodeBean>>> {
        val networkApi = ApkInstaller.findService(
            "/network/NetworkApi"
        ) as INetworkApi
        return networkApi.getPayQrCode(extraId)
    }
}
