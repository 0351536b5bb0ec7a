/*
 * The presenter calls this contract to deliver a page of reports and to say whether it replaces or
 * appends.
 */
package app.evaluationreport

import app.mvp.ViewContract
import com.dalnevia.parent.model.mine.EvaluationReportVo

interface EvaluationReportView : ViewContract<Any> {
    fun showReports(evaluationReports: List<EvaluationReportVo>, isRefresh: Boolean)
}
