/*
 * Binds each course episode to a row showing "num.title" and its cover image. The cover is loaded
 * through Sketch with the shared ImageStyles options, a 5dp corner radius, and the
 * icon_video_place_bg drawable passed to g, f and h. The row whose layout position equals
 * selectedPosition gets the highlight color. Callers set selectedPosition and then call
 * notifyDataSetChanged, so every visible row rebinds with the new color.
 */
package app.course.adapter

import android.graphics.Color
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.CourseDetailsAlbumBean
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.sketch.SketchImageView
import me.jessyan.autosize.utils.AutoSizeUtils
import w4.b_2
import w4.f_2
import app.image.badge.ImageStyles

class CourseDetailsAlbumAdapter : b_2<CourseDetailsAlbumBean, f_2>(R.layout.course_item_details, null) {

    /**
     * Holds -1 until a selection is made, and no layout position is negative, so -1 highlights no
     * row.
     */
    var selectedPosition = -1

    /**
     * Returning the position gives each row its own view type, so a holder is only reused for the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun c(helper: f_2?, item: CourseDetailsAlbumBean?) {
        if (helper != null && item != null) {
            val title = helper.d<BLTextView>(R.id.mTvCourseTitle)
            title.text = "${item.num}.${item.title}"

            val cover = helper.d<SketchImageView>(R.id.mTvCourseCover)

            val coverUrl = item.coverUrl
            val context = cover.context
            val options = ImageStyles.createOptions(context, 105)
            // rounded corners of 5dp
            options.s = hi.c_2(AutoSizeUtils.dp2px(context, 5f))
            val displayHelper = Sketch.c(context).a(coverUrl, cover)
            displayHelper.e.g(R.drawable.icon_video_place_bg)
            displayHelper.e.f(R.drawable.icon_video_place_bg)
            displayHelper.e.h(R.drawable.icon_video_place_bg)
            displayHelper.b()
            displayHelper.e.e(options)
            displayHelper.a()

            // Reads the color from layoutPosition at bind time, so the highlight depends on
            // notifyDataSetChanged after selectedPosition changes.
            if (selectedPosition == helper.layoutPosition) {
                title.setTextColor(Color.parseColor("#14BD4B"))
            } else {
                title.setTextColor(Color.parseColor("#9D9D9D"))
            }
            helper.setIsRecyclable(true)
        }
    }
}
