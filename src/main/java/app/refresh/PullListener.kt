package app.refresh

import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/** 下拉刷新监听: a refresh listener whose refresh is onPull */
interface PullListener : OnRefreshListener {
    fun onPull(layout: PullLayout)

    override fun onRefresh(refreshLayout: RefreshLayout) = onPull(refreshLayout)
}
