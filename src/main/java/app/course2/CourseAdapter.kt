/*
 * Binds one course entry per list row: the cover URL is loaded into the row's SketchImageView,
 * with a placeholder drawable set on the display helper, and the title and the lecturer fill two
 * text views.
 */
package app.course2

import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.CourseDataBean
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.sketch.SketchImageView
import hi.c_2
import me.jessyan.autosize.utils.AutoSizeUtils
import w4.b_2
import w4.f_2
import app.image.badge.ImageStyles

class CourseAdapter :
    b_2<Any, f_2>(R.layout.expert_item_course, null) {
    override fun c(helper: f_2?, item: Any?) {
        // A null item ends binding early, and any non-null item that is not a CourseDataBean makes
        // the cast throw.
        val bean: CourseDataBean = item as CourseDataBean? ?: return
        helper?.run {
            val mIvCourseCover =
                d(R.id.mIvCourseCover) as SketchImageView
            val coverUrl = bean.coverUrl
            val context = mIvCourseCover.context
            val options = ImageStyles.createOptions(context, 104)
            options.s = c_2(AutoSizeUtils.dp2px(context, 5.0f))
            val displayHelper = Sketch.c(context).a(coverUrl, mIvCourseCover)
            displayHelper.e.g(R.drawable.place_bg)
            displayHelper.e.f(R.drawable.place_bg)
            displayHelper.e.h(R.drawable.place_bg)
            displayHelper.b()
            displayHelper.e.e(options)
            displayHelper.a()
            f(R.id.mCourseName, bean.title)
            f(R.id.mName, "主讲人:" + bean.lecturer)
        }
    }
}
