/*
 * Binds a list of strings into rows of the common_item_bottom_sheet layout, passing each string
 * with the mTvTitle view id to the holder; null holders and null items are skipped.
 */
package com.dalnevia.parent.ui.adapter

import com.dalnevia.parent.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BottomSheetAdapter(
) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.common_item_bottom_sheet
) {

    /**
     * Both parameters are nullable in this override, so each is checked before the title is bound.
     */
    override fun convert(holder: BaseViewHolder?, t: String?) {
        if (holder == null)
            return
        t ?: return
        holder.l(R.id.mTvTitle, t)
    }
}
