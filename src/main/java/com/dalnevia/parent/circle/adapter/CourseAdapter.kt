package com.dalnevia.parent.circle.adapter

import android.graphics.Color
import com.dalnevia.parent.R.layout as LayoutIds
import com.dalnevia.parent.R.id as ResIds
import app.common.core.media.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.noober.background.view.BLTextView
import com.dalnevia.parent.model.mine.CourseDetailsAlbumBean
import com.dalnevia.parent.sketch.SketchImageView

/**
 * 课程详情的适配器
 * */
class CourseAdapter : BaseQuickAdapter<CourseDetailsAlbumBean, BaseViewHolder>(LayoutIds.course_item_details) {
    // 选中的Position
    @JvmField
    var selectedPosition: Int = -1

    /**
     * Each position is its own view type, so a holder is never reused for a different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * This only stores the index. Rows change colour when they are bound again, and -1 selects no
     * row.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun convert(holder: BaseViewHolder?, bean: CourseDetailsAlbumBean?) {
        // A null holder or bean skips binding and leaves the row's previous contents.
        if(holder == null) return
        if(bean == null) return

        val title = holder.getView<BLTextView>(ResIds.mTvCourseTitle)
        title.text = "${bean.num}.${bean.title}"//课程的名称
        val courseCover = holder.getView<SketchImageView>(ResIds.mTvCourseCover)
        ImageLoader.loadCover(courseCover, bean.coverUrl, 5f )//课程图片
        //选中变色
        if (selectedPosition == holder.layoutPosition) {
            title.setTextColor(Color.parseColor("#14BD4B"))
        } else {
            title.setTextColor(Color.parseColor("#9D9D9D"))
        }
        holder.setIsRecyclable(true)
    }
}
