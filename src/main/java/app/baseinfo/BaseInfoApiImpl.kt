/*
 * Implements BaseInfoApi by looking up the INetworkApi service registered under
 * "/network/NetworkApi" and forwarding each call to it.
 */
package app.baseinfo

import app.network.Response
import app.function.ApkInstaller
import app.mvp.DefaultModel
import reactive.Observable
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.BaseInfo
import com.dalnevia.parent.service.arouter.INetworkApi

class BaseInfoApiImpl : DefaultModel(), BaseInfoApi {

    /**
     * Saving goes through the service's updateBaseInfo call.
     */
    override fun saveBaseInfo(item: BaseInfo): Observable<Response<ApiResult<Any>>> {
        // The service is looked up on every call, and the cast throws if the lookup returns null
        // or another type.
        return (ApkInstaller.getService("/network/NetworkApi") as INetworkApi).updateBaseInfo(item)
    }

    override fun getBaseInfo(): Observable<Response<ApiResult<BaseInfo>>> {
        return (ApkInstaller.getService("/network/NetworkApi") as INetworkApi).getBaseInfo()
    }
}
