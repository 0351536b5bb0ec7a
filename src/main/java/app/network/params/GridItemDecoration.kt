/*
 * Spaces the items of a grid or staggered-grid RecyclerView by splitting space into per-column
 * shares, so outer edges and inner gaps come out equal. For GridLayoutManager it also caches the
 * size of the last row with the item count, to give those items a bottom offset. Every spaced item
 * also gets a top offset.
 */
package app.network.params

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.listener.DispatchRunnable
import app.adapter.BaseAdapter

class GridItemDecoration(
    private val space: Int,
    private var spanCount: Int = 1,
    adapter: BaseAdapter<*>? = null
) : RecyclerView.ItemDecoration() {

    private var adapter: BaseAdapter<*>? = null
    private var spacePerColumn: Int = 0
    private var lastRowCount: Int = 0
    /**
     * -1 never equals a real count, so the first grid pass always recomputes the last row.
     */
    private var lastTotalCount: Int = -1

    init {
        this.adapter = adapter
        // Integer division: space 30 with spanCount 4 gives 7. A spanCount of 0 throws
        // ArithmeticException.
        this.spacePerColumn = space / spanCount
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val headerCount = adapter?.getHeaderCount() ?: 0
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        val position = layoutParams.viewLayoutPosition
        // With a header, the first item gets no offsets
        if (headerCount > 0 && position < 1) {
            // With any header, position 0 is taken as the header and gets no spacing.
            return
        }
        var spanSize = 1 // 当前项占据的列数
        var columnIndex = 0 // 当前项的index
        val totalCount = state.itemCount
        if (layoutParams is GridLayoutManager.LayoutParams) {
            spanSize = layoutParams.spanSize
            columnIndex = layoutParams.spanIndex
            if (position == 0 || lastTotalCount != totalCount) {
                if (spanCount > 1) {
                    var rowCount = 0
                    // Scans the last spanCount positions. rowCount restarts at 1 on each item in
                    // column 0, so it ends as the size of the last row. Example: spanCount 3 and
                    // seven single-span items: positions 4, 5 and 6 have span indexes 1, 2 and 0,
                    // giving counts 1, 2 and 1.
                    for (i in totalCount - spanCount until totalCount) {
                        val gridLM = parent.layoutManager as GridLayoutManager
                        if (gridLM.spanSizeLookup.getSpanIndex(i, spanCount) == 0) {
                            rowCount = 1
                        } else {
                            rowCount++
                        }
                    }
                    lastRowCount = rowCount
                    if (lastTotalCount != totalCount) {
                        lastTotalCount = totalCount
                        if (position != 0) {
                            // Posting queues DispatchRunnable on the RecyclerView, so it runs
                            // later rather than inside this offset pass.
                            parent.post(DispatchRunnable(parent, 6))
                        }
                    }
                }
            }
        } else if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            spanSize = if (layoutParams.isFullSpan) spanCount else 1
            columnIndex = layoutParams.spanIndex
        }
        // Left is space minus one share per column index, and right is one share per column
        // covered, so neighbours add up to space. Example: space 30 and spanCount 3 give columns
        // 0, 1 and 2 a left of 30, 20 and 10 and a right of 10, 20 and 30.
        if (spanSize in 1..spanCount && columnIndex >= 0) {
            // item的左边距
            outRect.left = space - spacePerColumn * columnIndex
            // item的右边距
            outRect.right = spacePerColumn * (columnIndex + spanSize - 1) + spacePerColumn
            // Only the last row gets a bottom offset; other rows rely on the top offset of the row
            // below.
            if (spanCount == 1 && position == totalCount - 1) {
                outRect.bottom = space
            } else if (position >= totalCount - lastRowCount && position < totalCount) {
                // 最后一行
                outRect.bottom = space
            }
            // item的上边距
            outRect.top = space
        }
    }
}
