package com.dalnevia.parent.circle.adapter

import com.dalnevia.parent.R.layout as LayoutIds
import com.dalnevia.parent.R.id as ResIds
import app.common.core.media.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.model.mine.CourseBean
import com.dalnevia.parent.sketch.SketchImageView

/**
 * 精品课程列表的适配器
 * */

class BoutiqueListAdapter : BaseQuickAdapter<CourseBean, BaseViewHolder>(LayoutIds.expert_item_boutique_course) {
    /**
     * A null bean still binds the row. The title and teacher fields get null, and the count reads
     * "共计null节课".
     */
    override fun convert(holder: BaseViewHolder?, bean: CourseBean?) {
        //课程标题
        holder?.setText(ResIds.mTvCourseTypeName, bean?.title)
            //课程授课人
            ?.setText(ResIds.mTvCourseTypeTeacherName, bean?.lecturer)
            //课程总数
            ?.setText(ResIds.mTvCourseCount,
                "共计" + bean?.totalNum + "节课")
        //课程的图片
        val iv: SketchImageView? = holder?.getView(ResIds.mIvCourseTypeCover)
        // toString turns a null URL or a null bean into the text "null", so the loader always
        // receives a string.
        iv?.let { ImageLoader.loadImage(it, bean?.coverUrl.toString(), 5f ) }
    }
}
