package app.baseinfo

import app.http.Response
import app.mvp.BaseApiContract
import app.rx.Observable
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.BaseInfo

interface BaseInfoApi:BaseApiContract {

    /**
     * Save returns an untyped ApiResult; callers use only success or failure.
     */
    fun saveBaseInfo(item: BaseInfo): Observable<Response<ApiResult<Any>>>

    fun getBaseInfo(): Observable<Response<ApiResult<BaseInfo>>>
}
