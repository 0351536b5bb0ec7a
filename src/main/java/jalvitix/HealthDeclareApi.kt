/*
 * Declares the call that sends a JSON body and emits the wrapped ApiResult.
 */
package jalvitix

import app.mvp.BaseApiContract
import com.dalnevia.parent.model.ApiResult
import reactive.Observable
import app.network.Response

interface HealthDeclareApi : BaseApiContract {

    fun requestSmsCode(jsonBody: String): Observable<Response<ApiResult<Any>>>
}
