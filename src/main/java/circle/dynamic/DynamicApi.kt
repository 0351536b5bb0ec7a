/*
 * Declares the dynamic-circle requests that DynamicPresenter's model must serve. They are a paged
 * list of circle entries, the praise info for one dynamic by id, and the latest dynamics. Each
 * returns an Observable of a Response wrapping ApiResult.
 */
package circle.dynamic

import app.mvp.BaseApiContract
import app.network.Response
import reactive.Observable
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.DailyNewDynamicBean
import com.dalnevia.parent.model.mine.DynamicCircleListBean
import com.dalnevia.parent.model.mine.DynamicPraiseBean

interface DynamicApi: BaseApiContract {

    /**
     * 获取孩子的动态列表
     */
    fun loadCircleList(page:Int,pageSize:Int): Observable<Response<ApiResult<List<DynamicCircleListBean>>>>

    /**
     * 获取点赞的信息
     */
    fun loadPraise(dynamicId:Int): Observable<Response<ApiResult<DynamicPraiseBean>>>

    /**
     * 获取孩子的最新动态数据
     */
    fun loadNewDynamics(): Observable<Response<ApiResult<List<DailyNewDynamicBean>>>>
}
