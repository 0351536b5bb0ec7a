package app.parent.core.common.ext

import com.scwang.smart.refresh.layout.api.RefreshLayout

/** Ends the refresh or load-more; a page without items means there is nothing more to load. */
fun RefreshLayout?.finishLoad(list: List<*>?, isRefresh: Boolean) {
    this ?: return
    if (isRefresh) finishRefresh() else finishLoadMore()
    if (list.isNullOrEmpty()) finishLoadMoreWithNoMoreData() else setNoMoreData(false)
}

/** Runs [block] with the collection when it has items. */
fun <C : Collection<*>> C?.ifNotEmpty(block: (C) -> Unit) {
    if (this != null && isNotEmpty()) block(this)
}
