package com.dalnevia.parent.core.util

import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshLayout

/** Click listener that ignores a second tap within half a second. */
fun View?.clickDebounce(block: (View) -> Unit) {
    this ?: return
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= 500L) {
            last = now
            block(it)
        }
    }
}

/** Ends the refresh or load-more; a page without items means there is nothing more to load. */
fun finishRefresh(refreshLayout: RefreshLayout?, list: List<*>?, isRefresh: Boolean) {
    refreshLayout ?: return
    if (isRefresh) refreshLayout.finishRefresh() else refreshLayout.finishLoadMore()
    if (list.isNullOrEmpty()) refreshLayout.finishLoadMoreWithNoMoreData() else refreshLayout.setNoMoreData(false)
}

/** Runs [block] when [requestCode] is [expected] and the page answered OK (-1). */
fun handleResult(expected: Int, requestCode: Int, resultCode: Int, block: () -> Unit) {
    if (requestCode == expected && resultCode == -1) block()
}

/** Runs [block] (the page state update) when a page brought items. */
fun <T> updatePages(list: Collection<T>?, block: () -> Unit) {
    if (!list.isNullOrEmpty()) block()
}
