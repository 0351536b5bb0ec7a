/*
 * Declares the model calls that save and fetch a BaseInfo record, each returning an Observable of
 * a wrapped ApiResult response.
 */
package app.baseinfo

import app.network.Response
import app.mvp.BaseApiContract
import reactive.Observable
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.BaseInfo

interface BaseInfoApi:BaseApiContract {

    fun saveBaseInfo(item: BaseInfo): Observable<Response<ApiResult<Any>>>

    fun getBaseInfo(): Observable<Response<ApiResult<BaseInfo>>>
}
