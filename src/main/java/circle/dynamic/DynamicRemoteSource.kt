/*
 * Serves DynamicApi by looking up the service registered at "/network/NetworkApi" through
 * ApkInstaller on every call and forwarding to the matching INetworkApi method. Two results are
 * cast to the interface's exact Observable type. Those generic casts are unchecked, so a different
 * element type only shows up later, when an observer reads the data.
 */
package circle.dynamic

import app.mvp.DefaultModel
import app.network.Response
import reactive.Observable
import app.function.ApkInstaller
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.DailyNewDynamicBean
import com.dalnevia.parent.model.mine.DynamicCircleListBean
import com.dalnevia.parent.model.mine.DynamicPraiseBean
import com.dalnevia.parent.service.arouter.INetworkApi

class DynamicRemoteSource : DefaultModel(), DynamicApi {
    override fun loadCircleList(page: Int, pageSize: Int): Observable<Response<ApiResult<List<DynamicCircleListBean>>>> {
        // page and pageSize go to listDynamicCircles unchanged; no range check is done here.
        return ApkInstaller.getService("/network/NetworkApi").let {
            // Casting the looked-up service to INetworkApi throws ClassCastException if the
            // registered service has another type.
            return@let (it as INetworkApi).listDynamicCircles(page, pageSize) as Observable<Response<ApiResult<List<DynamicCircleListBean>>>>
        }
    }

    /**
     * dynamicId goes to getDynamicPraise as given. That call's return type already fits, so no
     * cast is needed here.
     */
    override fun loadPraise(dynamicId: Int): Observable<Response<ApiResult<DynamicPraiseBean>>> {
        return ApkInstaller.getService("/network/NetworkApi").let {
            return@let (it as INetworkApi).getDynamicPraise(dynamicId)
        }
    }

    override fun loadNewDynamics(): Observable<Response<ApiResult<List<DailyNewDynamicBean>>>> {
        return ApkInstaller.getService("/network/NetworkApi").let {
            // The latest dynamics come from listDailyDynamics, which takes no arguments.
            return@let (it as INetworkApi).listDailyDynamics() as Observable<Response<ApiResult<List<DailyNewDynamicBean>>>>
        }
    }
}
