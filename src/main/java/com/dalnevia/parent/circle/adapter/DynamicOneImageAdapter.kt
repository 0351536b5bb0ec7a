package com.dalnevia.parent.circle.adapter

import com.dalnevia.parent.R.layout as LayoutIds
import com.dalnevia.parent.R.id as ResIds
import core.shared.base.media.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.sketch.SketchImageView

/**
 * @Description: 单张图片动态
 */
class DynamicOneImageAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(LayoutIds.circle_item_one_img) {

    /**
     * A null holder or URL leaves the view as it was last bound; this adapter is used only when a
     * dynamic has exactly one image.
     */
    override fun convert(holder: BaseViewHolder?, item: String?) {
        holder ?: return
        item ?: return
        val ivImg = holder.getView<SketchImageView>(ResIds.mOneIvImg)
        ImageLoader.load(ivImg, item)
    }

}
