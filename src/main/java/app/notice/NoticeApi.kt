/*
 * Declares the network contract for loading notices page by page, each call yielding an Observable
 * wrapping a possibly null list.
 */
package app.notice

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.message.NoticeInfo
import app.network.Response
import app.mvp.BaseApiContract
import reactive.Observable

interface NoticeApi : BaseApiContract {
    fun fetchNotices(updateTime: Long, page: Int, limit: Int): Observable<Response<ApiResult<List<NoticeInfo>?>?>>
}
