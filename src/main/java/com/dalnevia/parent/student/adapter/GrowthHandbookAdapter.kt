/*
 * Renders a sectioned growth-record list. Header rows show a year, and other rows show one
 * GrowthHandbook entry, either as text (type 0) or with images (type 1). init registers the two
 * item layouts, p binds entry rows and k0 binds headers. p looks one row ahead to compute the flag
 * passed for mVerticalLine: it is true only when a next row exists and is not a header.
 */
package com.dalnevia.parent.student.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.util.DateUtils
import app.util.StringUtils
import app.util.ViewUtils
import com.dalnevia.parent.R
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.model.mine.GrowthHandbook
import com.dalnevia.parent.model.mine.GrowthHandbookSectionBean
import com.dalnevia.parent.sketch.SketchImageView

/**
 * Description:<成长手册><br>
 */
class GrowthHandbookAdapter :
    BaseSectionMultiItemQuickAdapter<GrowthHandbookSectionBean, BaseViewHolder>(
        R.layout.teacher_item_growthhandbook_header, null
    ) {

    init {
        // item type 0: text entry, item type 1: entry with images
        addItemType(
            0, R.layout.teacher_item_growthhandbook
        )
        addItemType(
            1, R.layout.teacher_item_growthhandbook_img
        )
    }

    override fun p(helper: BaseViewHolder, item: GrowthHandbookSectionBean?) {
        // Rows without a payload t are left unbound; t is cast to GrowthHandbook, so any other
        // payload type throws ClassCastException.
        item?.t ?: return
        val itemBean = item.t as GrowthHandbook
        val position = helper.layoutPosition
        // Returns the following row, or null past the end of the list, which makes the
        // mVerticalLine flag false for the last row.
        val data = getItem(position + 1)
        helper
            .setText(
                R.id.mTvDate,
                DateUtils.format(
                    DateUtils.parse(itemBean.createTime),
                    "MM-dd"
                )
            )
            .setText(R.id.mTvContent, itemBean.growRecord)
            .k(
                R.id.mVerticalLine, data != null && !data.isHeader
            )
            .c(R.id.mContentLayout)
        val ivVideoIcon = helper.getView<View>(R.id.mIvVideoIcon)
        if (helper.itemViewType == 1) {
            helper
                .setText(
                    R.id.mTvCount, "共${itemBean.imgCnt}张"
                )
            // Each media item rewrites the video icon's visibility, so the last one decides:
            // attachType 2 shows it and anything else makes it INVISIBLE. With no media items, the
            // icon keeps whatever state a recycled row left.
            itemBean.mediaItems?.let {
                it.forEach {
                    if (it.attachType == 2) {
                        ViewUtils.show(ivVideoIcon)
                    } else {
                        (ivVideoIcon as AppCompatImageView).visibility = View.INVISIBLE
                    }
                }
            }
            // Loads run in order and the last one wins: the first image is loaded, then coverId
            // replaces it when non-empty, otherwise the first media item's attachUrl does.
            itemBean.images?.let {
                if (!it.isNullOrEmpty()) {
                    ImageLoader.load(helper.getView<SketchImageView>(R.id.mIvImg), it[0])
                }
            }
            if(StringUtils.isNotEmpty(itemBean.coverId)) {
                ImageLoader.load(helper.getView<SketchImageView>(R.id.mIvImg), itemBean.coverId)
            }else{
                itemBean.mediaItems?.let {
                    if (!it.isNullOrEmpty()) {
                        ImageLoader.load(helper.getView<SketchImageView>(R.id.mIvImg), it[0].attachUrl)
                    }
                }
            }
        }
    }

    override fun k0(
        helper: BaseViewHolder, item: GrowthHandbookSectionBean?,
    ) {
        item ?: return
        helper.setText(R.id.mTvYear, item.header)
    }

}
