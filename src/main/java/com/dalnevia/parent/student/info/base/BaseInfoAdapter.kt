/*
 * Binds each string item to the title view of its row and marks that view selected when the base
 * adapter reports the row's layout position as selected.
 */
package com.dalnevia.parent.student.info.base

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.R
import com.dalnevia.parent.lib.adapter.BaseSelectAdapter

class BaseInfoAdapter : BaseSelectAdapter<String, BaseViewHolder>(R.layout.stu_item_base_info, null) {
    override fun convert(holder: BaseViewHolder?, item: String?) {
        holder ?: return
        item ?: return
        holder.setText(R.id.mTvTitle, item)
        holder.getView<View>(R.id.mTvTitle).isSelected = isSelected(holder.layoutPosition)
    }

}
