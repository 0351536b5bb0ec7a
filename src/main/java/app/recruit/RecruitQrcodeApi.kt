/*
 * Declares the model call that fetches the recruit QR code as a wrapped ApiResult.
 */
package app.recruit

import app.mvp.BaseApiContract
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.RecruitQrcodeBean

interface RecruitQrcodeApi : BaseApiContract {
    fun fetchQrcode(): cl.b_2<kd.d<ApiResult<RecruitQrcodeBean>>>
}
