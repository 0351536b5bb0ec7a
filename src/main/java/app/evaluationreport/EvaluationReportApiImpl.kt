package app.evaluationreport

import app.mvp.DefaultModel
import app.function.ApkInstaller
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.EvaluationReportVo
import com.dalnevia.parent.service.arouter.INetworkApi
import io.reactivex.Observable
import retrofit2.Response

class EvaluationReportApiImpl : DefaultModel(), EvaluationReportApi {

    override fun fetchReports(
        page: Int,
        size: Int
    ): Observable<Response<ApiResult<List<EvaluationReportVo>>>> {
        // The service is looked up by router path on every call. Its observable is returned as is,
        // and the caller sets threading and lifetime.
        return ApkInstaller.getService<INetworkApi>("/network/NetworkApi")
            .listEvaluationReports(page, size)
    }
}
