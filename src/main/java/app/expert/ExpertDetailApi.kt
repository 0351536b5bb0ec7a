/*
 * Declares the model call that fetches one expert's details by integer id.
 */
package app.expert

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ExpertDataBean
import app.mvp.BaseApiContract

interface ExpertDetailApi : BaseApiContract {
    fun fetchExpertData(id :Int): cl.b_2<kd.d<ApiResult<ExpertDataBean>>>
}
