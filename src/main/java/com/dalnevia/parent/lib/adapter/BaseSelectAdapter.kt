package com.dalnevia.parent.lib.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * A list whose items can be selected by tapping them: select mode 1 keeps one item selected,
 * mode 2 any number up to the max select count. With setCancelable(false) a tap on the selected
 * item of a single-select list keeps it selected. Subclasses draw the selected state from
 * isSelected(position).
 */
abstract class BaseSelectAdapter<T, K : BaseViewHolder?>(layoutResId: Int, data: MutableList<T>?) :
    BaseQuickAdapter<T, K>(layoutResId, data) {

    private val selected = sortedSetOf<Int>()
    private var selectMode = 1
    private var cancelable = true
    private var maxSelectCount = Int.MAX_VALUE

    /** 1 single, 2 multiple. */
    fun setSelectMode(mode: Int): BaseSelectAdapter<T, K> = apply { selectMode = mode }

    fun setCancelable(cancelable: Boolean): BaseSelectAdapter<T, K> = apply { this.cancelable = cancelable }

    fun setMaxSelectCount(count: Int): BaseSelectAdapter<T, K> = apply { maxSelectCount = count }

    fun getMaxSelectCount(): Int = maxSelectCount

    /** Shows this list in [recyclerView]. */
    fun attachRecyclerView(recyclerView: RecyclerView): BaseSelectAdapter<T, K> = apply { recyclerView.adapter = this }

    fun isSelected(position: Int): Boolean = position in selected

    fun getSelectedCount(): Int = selected.size

    /** The selected positions in ascending order. */
    fun getSelectedPositions(): IntArray = selected.toIntArray()

    /** Selects exactly these positions (negative ones are ignored). */
    fun setSelectedPositions(vararg positions: Int) {
        selected.clear()
        positions.filter { it >= 0 }.forEach { selected.add(it) }
        notifyDataSetChanged()
    }

    /** Item taps as (view, position); the tap also selects as above. */
    fun setItemClickListener(listener: (View, Int) -> Unit): BaseSelectAdapter<T, K> = apply {
        setOnItemClickListener { _, v, position -> listener(v, position) }
    }

    override fun setOnItemClick(v: View, position: Int) {
        toggle(position)
        super.setOnItemClick(v, position)
    }

    private fun toggle(position: Int) {
        if (position in selected) {
            if (selectMode == 2 || cancelable) selected.remove(position)
        } else if (selectMode == 1) {
            selected.clear()
            selected.add(position)
        } else if (selected.size < maxSelectCount) {
            selected.add(position)
        }
        notifyDataSetChanged()
    }
}
