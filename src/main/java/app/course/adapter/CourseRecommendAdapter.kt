/*
 * Binds one recommended-course row from a CourseDetailsRecommendBean. When both the holder and the
 * item are present, it builds a Sketch request for the item's cover URL on the cover image view,
 * using rounded-corner options and one placeholder drawable. It then sets the course-name and
 * lecturer texts.
 */
package app.course.adapter

import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.CourseDetailsRecommendBean
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.sketch.SketchImageView
import me.jessyan.autosize.utils.AutoSizeUtils
import w4.b_2
import w4.f_2
import app.image.badge.ImageStyles

class CourseRecommendAdapter : b_2<CourseDetailsRecommendBean?, f_2>(R.layout.expert_item_course, null) {
    override fun c(helper: f_2?, item: CourseDetailsRecommendBean?) {
        // A null holder or item leaves the row's views untouched.
        if (helper != null && item != null) {
            val courseCover = helper.d<SketchImageView>(R.id.mIvCourseCover)
            val coverUrl: String = item.coverUrl
            val context = courseCover.context
            // cover options with 5dp rounded corners
            val options = ImageStyles.createOptions(context, 105)
            options.s = hi.c_2(AutoSizeUtils.dp2px(context, 5f).toFloat())
            val request = Sketch.c(context).a(coverUrl, courseCover)
            // The same placeholder drawable goes to all three calls.
            request.e.g(R.drawable.icon_video_place_bg)
            request.e.f(R.drawable.icon_video_place_bg)
            request.e.h(R.drawable.icon_video_place_bg)
            request.b()
            request.e.e(options)
            request.a()
            helper.f(R.id.mCourseName, item.title.toString())
            helper.f(R.id.mName, "主讲:" + item.lecturer)
        }
    }
}
