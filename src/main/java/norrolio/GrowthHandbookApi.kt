package norrolio

import app.mvp.BaseApiContract
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.GrowthHandbookComment
import reactive.Observable
import app.network.Response

/**
 * 成长手册评论接口
 */
interface GrowthHandbookApi : BaseApiContract {

    /** The comments of the growth handbook entry [handbookId]. */
    fun loadComments(handbookId: Int): Observable<Response<ApiResult<List<GrowthHandbookComment?>?>?>?>
}
