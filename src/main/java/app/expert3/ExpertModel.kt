/*
 * Supplies the expert page by looking up the service at "/network/NetworkApi" on every call,
 * casting it to INetworkApi, and returning its getExpert Observable.
 */
package app.expert3

import app.mvp.DefaultModel
import reactive.Observable
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.ExpertBean
import com.dalnevia.parent.service.arouter.INetworkApi
import app.function.ApkInstaller
import app.network.Response

class ExpertModel : DefaultModel(),
    ExpertApi {
    override fun fetchExpertList(): Observable<Response<ApiResult<ExpertBean>>> {
        return (ApkInstaller.navigate("/network/NetworkApi") as INetworkApi)
            .getExpert();
    }
}
