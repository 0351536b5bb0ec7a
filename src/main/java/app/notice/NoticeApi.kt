package app.notice

import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.message.NoticeInfo
import http.Response
import app.mvp.BaseApiContract
import rx.Observable

interface NoticeApi : BaseApiContract {
    /**
     * Both the response body and the list it carries may be null.
     */
    fun fetchNotices(updateTime: Long, page: Int, limit: Int): Observable<Response<ApiResult<List<NoticeInfo>?>?>>
}
