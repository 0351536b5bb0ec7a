/*
 * Declares the two requests the renew notice screen makes. Each takes the business id and returns
 * an observable response that wraps an ApiResult.
 */
package app.renew

import app.mvp.BaseApiContract
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.PayInfoBean
import com.dalnevia.parent.model.mine.PayQRCodeBean
import app.network.Response
import reactive.Observable

interface RenewNoticeModel : BaseApiContract {


    fun fetchPayQrCode(
        businessId: Int
    ): Observable<Response<ApiResult<PayQRCodeBean>>>

    fun fetchPayInfo(
        businessId: Int
    ): Observable<Response<ApiResult<PayInfoBean>>>

}
