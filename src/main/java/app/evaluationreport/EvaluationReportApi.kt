/*
 * Declares the paged report fetch, which returns an Observable of the response whose ApiResult
 * holds the report list.
 */
package app.evaluationreport

import app.mvp.BaseApiContract
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.EvaluationReportVo
import reactive.Observable
import app.network.Response

interface EvaluationReportApi : BaseApiContract {
    fun fetchReports(
        page: Int, size: Int
    ): Observable<Response<ApiResult<List<EvaluationReportVo>>>>
}
