/*
 * Model contract that fetches one page of experts as a stream of wrapped API results.
 */
package app.expert2

import app.mvp.BaseApiContract

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ExpertDataBean

interface ExpertService : BaseApiContract {
    fun fetchExperts(page: Int, pageSize: Int): cl.b_2<kd.d<ApiResult<List<ExpertDataBean>>>>
}
