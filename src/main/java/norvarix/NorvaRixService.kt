package norvarix

import app.mvp.BaseApiContract
import cl.b_2
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.NorvaRix
import kd.d

/**
 * Desc: 日常评价模块
 */
interface NorvaRixService : BaseApiContract {

    /**
     * 分页查询日常评价列表
     */
    fun fetchEvaluations(
            page: Int,
            pageSize: Int
    ): b_2<d<ApiResult<List<NorvaRix>>>>
}
