/*
 * Binds course album items to course rows, loading each cover image and highlighting the row whose
 * position is selected.
 */
package com.dalnevia.parent.ui.adapter

import android.graphics.Color
import android.widget.TextView
import app.util.ViewUtils
import com.dalnevia.parent.R
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.noober.background.view.BLTextView
import com.dalnevia.parent.model.mine.CourseDetailsAlbumBean
import com.dalnevia.parent.sketch.SketchImageView

class CourseListAdapter :
    BaseQuickAdapter<CourseDetailsAlbumBean, BaseViewHolder>(R.layout.common_item_course) {
    override fun convert(holder: BaseViewHolder?, bean: CourseDetailsAlbumBean?) {
        if (null == holder || null == bean) {
            return
        }
        holder.setText(R.id.mTvCourseTitle, bean.title)
        val mTvVideoStatus: TextView = holder.getView<BLTextView>(R.id.mTvVideoStatus)
        val mIvCourseCover = holder.getView<SketchImageView>(R.id.mIvCourseCover)

        ImageLoader.loadImage(mIvCourseCover, bean.coverUrl)

        // The row whose layout position equals selectedPosition shows the status label and gets
        // the highlight color on its title and label; other rows hide the label and reset the
        // title color, so a recycled row drops an old highlight.
        if (selectedPosition == holder.layoutPosition) {
            ViewUtils.show(mTvVideoStatus)
            holder.m(R.id.mTvCourseTitle, Color.parseColor("#20CA14"))
            mTvVideoStatus.setTextColor(Color.parseColor("#20CA14"))
        } else {
            ViewUtils.hide(mTvVideoStatus)
            holder.m(R.id.mTvCourseTitle, Color.parseColor("#605E5E"))
        }
    }

    /**
     * Starts at -1 so no row at a valid position is highlighted; setSelectedPosition only stores
     * the value, so the caller must trigger a rebind for the change to appear.
     */
    @JvmField
    var selectedPosition = -1
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }
}
