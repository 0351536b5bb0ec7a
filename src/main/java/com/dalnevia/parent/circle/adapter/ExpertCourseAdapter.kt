package com.dalnevia.parent.circle.adapter

import com.dalnevia.parent.R.layout as LayoutIds
import com.dalnevia.parent.R.id as ResIds
import core.shared.base.media.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.model.mine.CourseDataBean
import com.dalnevia.parent.sketch.SketchImageView

/**
 * @Description: 专家课程列表
 */
class ExpertCourseAdapter:
    BaseQuickAdapter<CourseDataBean, BaseViewHolder>(LayoutIds.expert_item_course) {

    override fun convert(holder: BaseViewHolder?, item: CourseDataBean?) {
        holder ?: return
        item ?: return
        holder.getView<SketchImageView>(ResIds.mIvCourseCover).let { ImageLoader.loadRound(it, item.coverUrl, 5f) }
        // The lecturer is shown after the "主讲人:" prefix; a null lecturer appears as "null" because
        // a string template is used.
        holder.l(ResIds.mCourseName,item.title)
            .l(ResIds.mName,"主讲人:${item.lecturer}")

    }
}
