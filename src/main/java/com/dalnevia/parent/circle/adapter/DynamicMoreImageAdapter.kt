package com.dalnevia.parent.circle.adapter

import com.dalnevia.parent.R.layout as LayoutIds
import com.dalnevia.parent.R.id as ResIds
import core.shared.base.media.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.sketch.SketchImageView

/**
 * @Description: 多张图片多动态
 */
class DynamicMoreImageAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(LayoutIds.circle_item_more_img) {

    /**
     * A null holder or URL leaves the cell as it was last bound; each URL fills one cell of the
     * grid that DynamicAdapter sets up.
     */
    override fun convert(holder: BaseViewHolder?, item: String?) {
        holder ?: return
        item ?: return
        // 找到控件
        val ivImg = holder.getView<SketchImageView>(ResIds.mMoreIvImg)
        ImageLoader.load(ivImg, item)
    }
}
