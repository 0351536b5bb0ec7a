package com.dalnevia.parent.student.adapter

import com.dalnevia.parent.R.id as IdRes
import com.dalnevia.parent.R.layout as LayoutRes
import app.parent.base.ui.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.sketch.SketchImageView

/**
 * Each item is an image URL for one SketchImageView. A null item leaves the recycled view's image
 * unchanged.
 */
class NorvaRixImageViewAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(LayoutRes.stu_item_daily_evaluation_image) {

    override fun convert(holder: BaseViewHolder?, s: String?) {
        if (holder == null) {
            return
        }
        s?.let { data ->
            val ivImg = holder.getView<SketchImageView>(IdRes.mOneIvImg)
            ImageLoader.load(ivImg, data)
        }
    }


}
