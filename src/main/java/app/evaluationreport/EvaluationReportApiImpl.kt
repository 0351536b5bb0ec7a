/*
 * Fetches reports by delegating to the network service that is looked up by its route path.
 */
package app.evaluationreport

import app.mvp.DefaultModel
import app.function.ApkInstaller
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.EvaluationReportVo
import com.dalnevia.parent.service.arouter.INetworkApi
import reactive.Observable
import app.network.Response

class EvaluationReportApiImpl : DefaultModel(), EvaluationReportApi {

    override fun fetchReports(
        page: Int,
        size: Int
    ): Observable<Response<ApiResult<List<EvaluationReportVo>>>> {
        // The service is found by its route string and cast. A different type there throws
        // ClassCastException, and the result is cast unchecked to the declared Observable type.
        @Suppress("UNCHECKED_CAST")
        return (ApkInstaller.getService("/network/NetworkApi") as INetworkApi)
            .listEvaluationReports(page, size) as Observable<Response<ApiResult<List<EvaluationReportVo>>>>
    }
}
