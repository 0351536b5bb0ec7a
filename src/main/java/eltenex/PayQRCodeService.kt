/*
 * Model contract for fetching the renewal QR code by an integer id, as ElteNexFragment uses it.
 */
package eltenex

import cl.b_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.PayQRCodeBean
import kd.d
import app.mvp.BaseApiContract

interface PayQRCodeService : BaseApiContract {
    /**
     * 获取续费二维码
     */
    fun fetchQRCode(extraId: Int): b_2<d<ApiResult<PayQRCodeBean>>>
}
