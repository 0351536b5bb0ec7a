/*
 * Declares the one request the expert screen's model must provide: an Observable of the whole
 * expert page response.
 */
package app.expert3

import app.mvp.BaseApiContract
import reactive.Observable
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ExpertBean
import app.network.Response

interface ExpertApi : BaseApiContract {

    fun fetchExpertList(): Observable<Response<ApiResult<ExpertBean>>>
}
