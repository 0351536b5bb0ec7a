/*
 * Declares the two network calls for changing the account phone: sending a verification code, then
 * rebinding with that code.
 */
package account.phone

import app.mvp.BaseApiContract
import reactive.Observable
import com.dalnevia.parent.model.ApiResult
import app.network.Response

interface ChangePhoneApi : BaseApiContract {
    fun sendCode(phone: String, smsType: Int): Observable<Response<ApiResult<Any>>>
    fun changePhone(phone: String, code: String): Observable<Response<ApiResult<Any>>>
}
