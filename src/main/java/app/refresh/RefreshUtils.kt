package app.refresh

import app.util.ToastUtils2

/** 刷新结束 */
object RefreshUtils {
    /** Ends the refresh or load-more of [layout]; an empty page means there is nothing more to load. */
    @JvmStatic
    fun finishLoading(layout: RefreshLayout?, list: List<*>?, isRefresh: Boolean) = ToastUtils2.finishLoad(layout, list, isRefresh)
}

/** [RefreshUtils.finishLoading] on this layout */
fun RefreshLayout.finishLoading(list: List<*>?, isRefresh: Boolean) = ToastUtils2.finishLoad(this, list, isRefresh)
