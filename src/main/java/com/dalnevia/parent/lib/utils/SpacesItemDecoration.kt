/*
 * Adds equal gaps around RecyclerView items in grid, staggered or linear layouts, with an optional
 * header row left without spacing. Horizontal gaps are split per span so that every column ends up
 * the same width, and every item gets top spacing. Bottom spacing goes only on the last row, whose
 * size is cached for grids and refreshed when the item count changes.
 */
package com.dalnevia.parent.lib.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 设置RecycleView Item间距(每个Item之间间距相等)
 */
class SpacesItemDecoration(
    private val spacing: Int,
    private val spanCount: Int = 1,
    private var adapter: BaseQuickAdapter<*, *>? = null
) : RecyclerView.ItemDecoration() {

    /**
     * With spacing 30 and spanCount 3 this is 10, and integer division drops any remainder.
     */
    private val spacingPerSpan: Int = spacing / spanCount

    /**
     * Number of items in the last grid row; it stays 0 for staggered and single-span layouts.
     */
    private var lastRowCount: Int = 0
    /**
     * Item count at the last row computation; -1 forces a first computation.
     */
    private var lastItemCount: Int = -1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val headerLayoutCount = adapter?.headerLayoutCount ?: 0
        val lp = view.layoutParams as RecyclerView.LayoutParams
        val childPosition = lp.viewLayoutPosition
        // When the adapter has headers, position 0 is treated as the header and gets no offsets.
        if (headerLayoutCount > 0 && childPosition < 1) {
            return
        }
        val itemCount = state.itemCount
        val spanSize: Int
        // item占用几列
        val spanIndex: Int
        //item所在列数
        if (lp is GridLayoutManager.LayoutParams) {
            // 网格布局
            val lp1 = lp as GridLayoutManager.LayoutParams
            spanSize = lp1.spanSize
            spanIndex = lp1.spanIndex
            // The last row is recomputed at the first child or whenever the item count has changed
            // since the last pass.
            if (childPosition == 0 || lastItemCount != itemCount) {
                // 计算最后一行的数量
                var last = 0
                if (spanCount > 1) {
                    // Walks the final spanCount positions; a span index of 0 starts a new row and
                    // resets the count to 1. For example, with 7 items, 3 spans and span indexes
                    // 1, 2, 0 for items 4 to 6, the count goes 1, 2, 1, so lastRowCount is 1.
                    for (i in itemCount - spanCount until itemCount) {
                        val span = (parent.layoutManager as GridLayoutManager).spanSizeLookup.getSpanIndex(
                            i,
                            spanCount
                        )
                        if (span == 0) {
                            last = 1
                        } else {
                            last++
                        }
                    }
                    lastRowCount = last

                    // 应用新的判断,避免多余刷新
                    if (lastItemCount != itemCount) {
                        lastItemCount = itemCount
                        // 非首项时延迟刷新装饰
                        if (childPosition != 0) {
                            // Earlier children were already measured with the old last-row size,
                            // so a posted invalidation reruns the offsets for all of them.
                            parent.post { parent.invalidateItemDecorations() }
                        }
                    }
                }
            }
        } else if (lp is StaggeredGridLayoutManager.LayoutParams) {
            // 瀑布流布局
            val lp2 = lp as StaggeredGridLayoutManager.LayoutParams
            // A full-span staggered item counts as taking every column.
            spanSize = if (lp2.isFullSpan) spanCount else 1
            spanIndex = lp2.spanIndex
        } else {
            spanSize = 1
            spanIndex = 0
        }
        if (spanSize < 1 || spanIndex < 0 || spanSize > spanCount) {
            // 异常情况处理
            return
        }
        // Spacing 30, 3 spans: span 0 gets left 30 and right 10, span 1 gets 20 and 20, span 2
        // gets 10 and 30, so each column loses 40 in total.
        outRect.left = spacing - spacingPerSpan * spanIndex
        outRect.right = spacingPerSpan + (spanIndex + spanSize - 1) * spacingPerSpan
        // For a single-span list only the last item gets bottom spacing, because lastRowCount is 0
        // there.
        if (spanCount == 1 && childPosition == itemCount - 1) {
            outRect.bottom = spacing
        } else if (childPosition >= itemCount - lastRowCount && childPosition < itemCount) {
            outRect.bottom = spacing
        }
        outRect.top = spacing
    }

}
