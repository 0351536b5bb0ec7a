/*
 * Listens to scroll state changes on a list. Staggered-grid span assignments are refreshed on
 * every state change, and the item decorations of the fragment's mRecyclerView are redrawn once
 * scrolling stops.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class ListScrollListener(
  val fragment: BaseListFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val lm = recyclerView.layoutManager
        if (lm is StaggeredGridLayoutManager) {
            // 重新计算瀑布流的跨度分配并请求重新布局
            lm.invalidateSpanAssignments()
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.mRecyclerView!!.invalidateItemDecorations()
        }
    }
}
