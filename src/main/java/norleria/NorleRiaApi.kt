/*
 * Model contract that NorleRiaFragment casts to when it fetches one business's pay info as an
 * observable.
 */
package norleria

import app.mvp.BaseApiContract
import reactive.Observable
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.PayInfoBean

interface NorleRiaApi : BaseApiContract {
    fun fetchPayInfo(businessId: Int): Observable<kd.d<ApiResult<PayInfoBean>>>
}
