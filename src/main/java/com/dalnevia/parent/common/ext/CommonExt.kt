package com.dalnevia.parent.common.ext

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout

private const val CLICK_INTERVAL = 500L

/** Click listener that ignores a second tap within half a second. */
fun View?.clickNoRepeat(block: (View) -> Unit) {
    this ?: return
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= CLICK_INTERVAL) {
            last = now
            block(it)
        }
    }
}

fun View?.clickTrigger(block: (View) -> Unit) = clickNoRepeat(block)

/** Ends the refresh or load-more; a page without items means there is nothing more to load. */
fun checkRefreshState(refreshLayout: RefreshLayout?, list: List<*>?, isRefresh: Boolean) {
    refreshLayout ?: return
    if (isRefresh) refreshLayout.finishRefresh() else refreshLayout.finishLoadMore()
    if (list.isNullOrEmpty()) refreshLayout.finishLoadMoreWithNoMoreData() else refreshLayout.setNoMoreData(false)
}

/** Vertical list without change animations. */
fun RecyclerView.initList() {
    if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
}

fun initRecyclerView(recyclerView: RecyclerView?) {
    recyclerView?.initList()
}

/** Runs [block] when [list] has items. */
fun <T> runIfNotEmpty(list: Collection<T>?, block: () -> Unit) {
    if (!list.isNullOrEmpty()) block()
}
