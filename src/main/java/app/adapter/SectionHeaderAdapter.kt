/*
 * Base adapter that mixes section header rows into a list. Rows whose item is a header get view
 * type 1092, a holder built from headerLayoutRes and their title bound to mTvTitle. Every other
 * row is left to the parent adapter.
 */
package app.adapter

import android.view.ViewGroup
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.AddressBookSectionBean
import w4.f_2
import x4.a_2

/**
 * 支持headerlayout的适配器
 */
abstract class SectionHeaderAdapter<E, T : a_2<E>, K : f_2>(layoutResId: Int, data: List<T>?, val headerLayoutRes: Int) :
    w4.b_2<T, K>(layoutResId, data) {

    // 1092 is the view type of section header rows
    override fun getItemViewType(position: Int): Int {
        // The data index is the position minus headerLayoutCount, so position 3 with one header
        // layout reads item 2. A null item is never treated as a header.
        val item = g(position - headerLayoutCount)
        return if (item?.isHeader == true) {
            1092
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: K, position: Int) {
        if (holder.itemViewType == 1092) {
            val item = g(position - headerLayoutCount) ?: return
            // Header rows must hold AddressBookSectionBean items, because any other type fails
            // this cast.
            holder.f(R.id.mTvTitle, (item as AddressBookSectionBean).header)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun l(parent: ViewGroup, viewType: Int): K {
        return if (viewType == 1092) {
            d(h(headerLayoutRes, parent))
        } else {
            super.l(parent, viewType)
        }
    }

}
