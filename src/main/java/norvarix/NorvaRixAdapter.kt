/*
 * Binds each list row to a NorvaRix record. It fills in the teacher name, date and title text,
 * makes the row clickable, and picks a thumbnail from the first media item or the cover URL.
 * Clicks go out through the listener field, which the owning fragment sets.
 */
package norvarix

import app.network.client.RequestClient
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.NorvaRix
import com.dalnevia.parent.model.mine.NorvaRixImageBean
import com.dalnevia.parent.sketch.SketchImageView
import com.dalnevia.parent.ui.widget.PressedConstraintLayout
import app.util.StringUtils
import app.view.click
import w4.b_2
import w4.f_2

class NorvaRixAdapter : b_2<Any?, f_2>(R.layout.stu_item_daily_evaluation, null) {

    /**
     * Called with the row's record when the item layout is tapped; while it is null, taps do
     * nothing.
     */
    var listener: ((NorvaRix) -> Unit)? = null

    override fun c(helper: f_2?, item: Any?) {
        (item as NorvaRix?)?.let { evaluation ->

            helper?.run {

                // An empty or null teacherRealName shows the placeholder text; otherwise the real
                // name and nick name are joined, so "Li" and "Wang" give "Li（Wang）".
                val name: String? = if (!evaluation.teacherRealName.isNullOrEmpty()) {
                    "${evaluation.teacherRealName}（${evaluation.teacherNickName}）"
                } else {
                    "--（--老师）"
                }

                f(R.id.mTvCampusClazzName, "记录老师:$name")

                // Keeps the first ten characters of createTime; a non-null value shorter than ten
                // characters makes substring throw.
                f(R.id.mTvDynamicTime, evaluation.createTime?.substring(0, 10))
                f(R.id.mTvEvaluationReport, "${evaluation.babyRealName}的精彩动态")

                val mIvEvaluationReport = d(R.id.mIvEvaluationReport) as SketchImageView

                (d(R.id.mItemLayout) as PressedConstraintLayout).click {
                    listener?.invoke(evaluation)
                }

                val mediaItems: List<NorvaRixImageBean>? = evaluation.mediaItems

                // Only the first media item picks the thumbnail; null or empty media loads an empty
                // URL into the image view.
                if (mediaItems != null && mediaItems.isNotEmpty()) {

                    // Type 1 loads the attachment URL directly; any other type uses the cover URL,
                    // or an empty URL, together with the video placeholder drawable.
                    if (mediaItems[0].attach_type == 1) {
                        //图片类型
                        RequestClient.loadImage(mIvEvaluationReport, mediaItems[0].attach_url)
                    } else {

                        if (StringUtils.isNotEmpty(evaluation.coverUrl)) {
                            RequestClient.loadImage(mIvEvaluationReport, evaluation.coverUrl, R.drawable.icon_video_place_bg)
                        } else {
                            RequestClient.loadImage(mIvEvaluationReport, "", R.drawable.icon_video_place_bg)
                        }
                    }
                } else {
                    RequestClient.loadImage(mIvEvaluationReport, "")
                }
            }
        }
    }
}
