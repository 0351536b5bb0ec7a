/*
 * Model contract: queries a TeltaRix result from name, sex, month and day, returning a cl.b_2 of
 * wrapped responses.
 */
package app.expert.teltarix

import app.mvp.BaseApiContract
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.TeltaRixBean
import app.network.Response

interface TeltaRixApi : BaseApiContract {

    fun queryTeltaRix(name: String, sex: Int, month: Int, day: Int): cl.b_2<Response<ApiResult<TeltaRixBean>>>

}
