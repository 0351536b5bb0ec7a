package com.dalnevia.parent.circle.adapter

import com.dalnevia.parent.R.layout as LayoutIds
import com.dalnevia.parent.R.id as ResIds
import core.shared.base.media.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.model.mine.ExpertDataBean
import com.dalnevia.parent.sketch.SketchImageView

/**
 * @Description: 专家列表
 */
class ExpertAdapter:
    BaseQuickAdapter<ExpertDataBean, BaseViewHolder>(LayoutIds.expert_item_expert) {

    /**
     * A null holder or item leaves the row unbound. The head image is loaded through loadRound
     * with 5f as the rounding value.
     */
    override fun convert(holder: BaseViewHolder?, item: ExpertDataBean?) {
        holder ?: return
        item ?: return
        holder.getView<SketchImageView>(ResIds.mIvExpertHead).let { ImageLoader.loadRound(it, item.headUrl, 5f) }
        holder.l(ResIds.mTvExpertName,item.realName)
            .l(ResIds.mTvExpertTitle,item.synopsis)
            .l(ResIds.mTvExpertIntroduce,item.describe)
    }
}
