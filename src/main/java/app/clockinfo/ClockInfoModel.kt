/*
 * Implements ClockInfoApi by looking up the service registered under "/network/NetworkApi" and
 * returning its clock-detail observable as is; the cast fails if that service is not an
 * INetworkApi.
 */
package app.clockinfo

import app.mvp.DefaultModel
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ClockInfoDetailBean
import com.dalnevia.parent.service.arouter.INetworkApi
import reactive.Observable
import app.function.ApkInstaller
import app.network.Response

//implement api
class ClockInfoModel : DefaultModel(), ClockInfoApi {
    override fun fetchClockInfoDetail(id: Int): Observable<Response<ApiResult<ClockInfoDetailBean>>> {
        return (ApkInstaller.getService("/network/NetworkApi") as INetworkApi)
            .getClockInfoDetail(
                id
            )
    }
}
