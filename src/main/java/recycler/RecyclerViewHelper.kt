package recycler

import androidx.recyclerview.widget.RecyclerView

/** Helpers for lists embedded in a scrolling page. */
object RecyclerViewHelper {

    /**
     * Readies a list that is bound again on every refresh: earlier item decorations are removed so
     * they do not stack, and the list leaves scrolling to the page around it.
     */
    @JvmStatic
    fun prepare(recyclerView: RecyclerView) {
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        recyclerView.isNestedScrollingEnabled = false
    }
}
