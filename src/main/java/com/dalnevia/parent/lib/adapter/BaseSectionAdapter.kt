package com.dalnevia.parent.lib.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.SectionEntity

abstract class BaseSectionAdapter<E,T : SectionEntity<E>, K : BaseViewHolder>(
        layoutResId: Int,
        data: MutableList<T>?,
        private val sectionHeaderResId: Int) : BaseSelectAdapter<T, K>(layoutResId, data) {
    override fun onBindViewHolder(holder: K, position: Int) {
        if (holder.itemViewType == SECTION_HEADER_TYPE) {
            //设置顶部标题
            val item = getItem(position - headerLayoutCount) ?: return
            convertHeader(holder, item, position)
        }else {
            super.onBindViewHolder(holder, position)
        }
    }

    abstract fun convertHeader(holder: K, item: T, position: Int)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): K {
        return if (viewType == SECTION_HEADER_TYPE) {
            createBaseViewHolder(getItemView(sectionHeaderResId, parent))
        } else super.onCreateDefViewHolder(parent, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position - headerLayoutCount)
        return if (item != null && item.isHeader) {
            SECTION_HEADER_TYPE
        } else  super.getItemViewType(position)
    }

    companion object {
        // View type used for section header items
        private const val SECTION_HEADER_TYPE = 1092
    }
}
