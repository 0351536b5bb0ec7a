package app.refresh

/** 刷新布局: the SmartRefreshLayout api */
typealias RefreshLayout = com.scwang.smart.refresh.layout.api.RefreshLayout

/** 下拉刷新布局: the SmartRefreshLayout api */
typealias PullLayout = com.scwang.smart.refresh.layout.api.RefreshLayout
