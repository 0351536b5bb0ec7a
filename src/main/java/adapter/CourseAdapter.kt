/*
 * Binds course album items to list rows: the title, a cover image loaded through RequestClient,
 * and a status label. Only the row whose layout position equals selectedPosition shows the label,
 * and its title and label share one color; every other row hides the label and gets a second title
 * color.
 */
package adapter

import android.graphics.Color
import app.network.client.RequestClient
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.CourseDetailsAlbumBean
import com.dalnevia.parent.sketch.SketchImageView
import ext.goneView
import ext.visibleView
import w4.b_2
import w4.f_2

class CourseAdapter : b_2<CourseDetailsAlbumBean, f_2>(R.layout.common_item_course, null) {

    /**
     * Compared with holder.layoutPosition on every bind; it stays -1 until a caller sets it, and
     * rows only change look once they are bound again.
     */
    var selectedPosition: Int = -1

    override fun c(holder: f_2?, item: CourseDetailsAlbumBean?) {
        if (holder == null || item == null) {
            return
        }

        holder.f(R.id.mTvCourseTitle, item.title)

        val videoStatus = holder.d<BLTextView>(R.id.mTvVideoStatus)

        val cover = holder.d<SketchImageView>(R.id.mIvCourseCover)
        RequestClient.instance.load(cover, item.coverUrl)

        if (selectedPosition == holder.layoutPosition) {
            videoStatus.visibleView()

            holder.g(R.id.mTvCourseTitle, Color.parseColor("#20CA14"))
            videoStatus.setTextColor(Color.parseColor("#20CA14"))
        } else {
            videoStatus.goneView()

            // The label is only hidden here, so its color is left as set while it was last
            // selected.
            holder.g(R.id.mTvCourseTitle, Color.parseColor("#605E5E"))
        }
    }
}
