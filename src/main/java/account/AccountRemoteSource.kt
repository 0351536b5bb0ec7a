/*
 * Serves account requests by looking up the service registered at "/network/NetworkApi" through
 * ApkInstaller, casting it to INetworkApi and returning that service's Observable. Each method
 * repeats the lookup, so this class keeps no service reference between calls.
 */
package account

import app.mvp.DefaultModel
import app.network.Response
import reactive.Observable
import app.function.ApkInstaller
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.AccountPayInfoBean
import com.dalnevia.parent.model.mine.WelvaLixVo
import com.dalnevia.parent.service.arouter.INetworkApi

class AccountRemoteSource : DefaultModel(), AccountApi {
    override fun getPayInfo(): Observable<Response<ApiResult<AccountPayInfoBean>>> {
        // The cast throws ClassCastException if the registered service is not an INetworkApi.
        return ApkInstaller.getService("/network/NetworkApi").let {
            return@let (it as INetworkApi).getAccountPayInfo()
        }
    }

    override fun pay(
        data: String,
        serviceType: Int,
        useFlag: Int
    ): Observable<Response<ApiResult<Any>>> {
        return ApkInstaller.getService("/network/NetworkApi").let {
            val networkApi = it as INetworkApi
           networkApi.updateAvatar(data,serviceType,useFlag)
        }
    }

    /**
     * The baby list arrives as a List of WelvaLixVo, the shape that WelvaLixListCallback observes.
     */
    override fun getBabyList(): Observable<Response<ApiResult<List<WelvaLixVo>>>> {
        return ApkInstaller.getService("/network/NetworkApi").let {
            val networkApi = it as INetworkApi
            networkApi.listInsBabies()
        }
    }
}
