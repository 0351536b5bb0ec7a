/*
 * Binds each EvaluationReportVo to a list row: a title built from the child's name and report
 * month, a campus and class line, and a cover image. A press on the row is forwarded to
 * itemClickListener.
 */
package app.evaluationreport

import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder
import app.network.client.RequestClient
import app.util.ViewUtils
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.EvaluationReportVo
import com.dalnevia.parent.sketch.SketchImageView
import com.dalnevia.parent.ui.widget.PressedConstraintLayout

class EvaluationReportAdapter : BaseAdapter<EvaluationReportVo>(R.layout.evaluation_report_item, null) {

    /**
     * Set by the fragment. While it is null, pressing a row does nothing.
     */
    var itemClickListener: ((EvaluationReportVo) -> Unit)? = null

    override fun bindItem(holder: BaseViewHolder?, item: EvaluationReportVo?) {
        if (holder != null && item != null) {
            holder.setText(
                R.id.mTvEvaluationReport,
                "${item.babyRealName}${item.reportYearMonth}月精彩合集"
            )
            holder.setText(
                R.id.mTvCampusClazzName,
                "${item.campusName}(${item.clazzName})"
            )
            // The listener is read when the press happens, so assigning it after binding still
            // works for rows already on screen.
            ViewUtils.setOnPressListener(holder.getView<PressedConstraintLayout>(R.id.mEvaluationReportItemLayout)) {
                itemClickListener?.invoke(item)
            }

            val ivEvaluationReport = holder.getView<SketchImageView>(R.id.mIvEvaluationReport)
            RequestClient.loadImage(ivEvaluationReport, item.coverUrl, R.drawable.icon_daily_bg)
        }
    }
}
