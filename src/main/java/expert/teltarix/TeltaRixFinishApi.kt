package expert.teltarix

import app.mvp.BaseApiContract
import cl.b_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.TeltaRixFinishBean
import kd.d

/**
 * Model contract for the finished-test screen, implemented by TeltaRixApiImpl.
 */
interface TeltaRixFinishApi : BaseApiContract {

    fun fetchTeltaRixFinish(testId: Int): b_2<d<ApiResult<TeltaRixFinishBean>>>

    fun downloadReport(testid: Int): b_2<d<ApiResult<Any>>>
}
