/*
 * Fills each course row with the title, the lecturer and a lesson-count line. It then loads the
 * cover image through Sketch with rounded corners, and one placeholder drawable serves for
 * loading, error and empty states.
 */
package app.course

import app.adapter.BaseAdapter
import app.adapter.ViewHolder
import app.image.CornerTransformation
import app.image.badge.ImageStyles
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.CourseBean
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.sketch.SketchImageView
import me.jessyan.autosize.utils.AutoSizeUtils

class BoutiqueCourseAdapter : BaseAdapter<Any>(R.layout.expert_item_boutique_course, null) {

    override fun convert(holder: ViewHolder?, item: Any?) {
        // This bare cast smart-casts item for the lines below. An item that is not a CourseBean
        // throws, while a null item leaves every field null.
        item as CourseBean?
        holder?.apply {
            setText(R.id.mTvCourseTypeName, item?.title)
            setText(R.id.mTvCourseTypeTeacherName, item?.lecturer)
            // String concatenation prints "null" when totalNum is missing. For example, totalNum
            // 12 gives 共计12节课.
            setText(R.id.mTvCourseCount, "共计" + item?.totalNum + "节课")
        }

        holder?.getView<SketchImageView>(R.id.mIvCourseTypeCover)?.let { imageView ->
            val url = item?.coverUrl.toString()
            // The corner radius is 5dp converted to pixels for the current device.
            val radius = AutoSizeUtils.dp2px(imageView.context, 5f)
            val options = ImageStyles.createOptions(imageView.context, 104)
            options.transformation = CornerTransformation(radius)
            val request = Sketch.with(imageView.context)
                .load(url, imageView)
            request.displayOptions.placeholder = R.drawable.place_bg
            request.displayOptions.error = R.drawable.place_bg
            request.displayOptions.empty = R.drawable.place_bg
            request.prepare()
            // The ImageStyles options, which carry the corner transformation, are copied in after
            // prepare and before display.
            request.displayOptions.copyFrom(options)
            request.display()
        }
    }
}
