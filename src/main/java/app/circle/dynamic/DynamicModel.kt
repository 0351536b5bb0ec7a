/*
 * Declares the two requests for a post, both keyed by an int id. Each returns an Observable of a
 * Response that wraps an ApiResult: one for praise and one for the detail.
 */
package app.circle.dynamic

import app.mvp.BaseApiContract
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.DynamicCircleDetailBean
import com.dalnevia.parent.model.mine.DynamicPraiseBean
import app.network.Response
import reactive.Observable

interface DynamicModel : BaseApiContract {
  fun fetchPraise(id: Int): Observable<Response<ApiResult<DynamicPraiseBean>>>

  fun fetchDetail(id: Int): Observable<Response<ApiResult<DynamicCircleDetailBean>>>
}
