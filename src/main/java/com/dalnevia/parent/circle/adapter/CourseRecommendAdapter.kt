package com.dalnevia.parent.circle.adapter

import com.dalnevia.parent.R.layout as LayoutIds
import com.dalnevia.parent.R.id as ResIds
import app.common.core.media.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.model.mine.CourseDetailsRecommendBean
import com.dalnevia.parent.sketch.SketchImageView

/*
* 课程详情的推荐列表的适配器
* */
class CourseRecommendAdapter: BaseQuickAdapter<CourseDetailsRecommendBean, BaseViewHolder>(LayoutIds.expert_item_course) {
    override fun convert(holder: BaseViewHolder?, bean: CourseDetailsRecommendBean?) {
        // A null holder or bean skips binding and leaves the row's previous contents.
        if(holder == null) return
        if(bean == null) return
        //获取图片
        val courseCover = holder.getView<SketchImageView>(ResIds.mIvCourseCover)
        ImageLoader.loadCover(courseCover, bean.coverUrl, 5f )
        // toString gives "null" for a null title. In the same way, a null lecturer shows as
        // "主讲:null".
        holder.setText(ResIds.mCourseName, bean.title.toString())//课程名称
            .setText(ResIds.mName,"主讲:"+bean.lecturer)//主讲老师
    }

}
