package com.dalnevia.parent.ui.base

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.R
import com.dalnevia.parent.core.mvp.BasePresenter
import com.dalnevia.parent.ui.widget.MultipleStatusLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 列表页: the page layout holds the list (mRvList) in the pull-to-refresh layout (mRefreshLayout)
 * in the status layout (mStatusLayout). The list gets its adapter and layout manager from
 * createAdapter and createLayoutManager; pulling and reaching the end call onRefresh and
 * onLoadMore, and checkList is where a page shows its empty or content state after a load.
 */
abstract class BaseListFragment<ITEM, P : BasePresenter, ADAPTER : BaseQuickAdapter<ITEM, BaseViewHolder>, LM : RecyclerView.LayoutManager> :
    SupportMvpFragment<P>(), OnRefreshLoadMoreListener {

    lateinit var recyclerView: RecyclerView

    lateinit var statusLayout: MultipleStatusLayout

    private var refreshView: RefreshLayout? = null

    /** the pull-to-refresh layout; set in initView */
    val refreshLayout: RefreshLayout
        @JvmName("refreshLayoutValue") get() = refreshView!!

    fun getRefreshLayout(): RefreshLayout = refreshLayout

    private val adapterLazy = lazy { createAdapter() }

    /** the list's adapter, made once by createAdapter */
    val adapter: ADAPTER
        @JvmName("adapterValue") get() = adapterLazy.value

    fun getAdapter(): ADAPTER = adapter

    /** Shows the refresh header and runs onRefresh, as a pull does. */
    fun autoRefresh() {
        refreshView?.autoRefresh()
    }

    abstract fun createAdapter(): ADAPTER

    abstract fun createLayoutManager(): LM

    open fun isEnableRefresh(): Boolean = true

    open fun isEnableLoadMore(): Boolean = true

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)
        rootView.findViewById<MultipleStatusLayout>(R.id.mStatusLayout)?.let { statusLayout = it }
        recyclerView = rootView.findViewById(R.id.mRvList)
        recyclerView.layoutManager = createLayoutManager()
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { clicked, view, position -> onItemClick(clicked, view, position) }
        adapter.setOnItemChildClickListener { clicked, view, position -> onItemChildClick(clicked, view, position) }
        val refresh = rootView.findViewById<View>(R.id.mRefreshLayout) as RefreshLayout
        refreshView = refresh
        refresh.setEnableRefresh(isEnableRefresh())
        refresh.setEnableLoadMore(isEnableLoadMore())
        refresh.setOnRefreshLoadMoreListener(this)
    }

    open fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    open fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    override fun onRefresh(refreshLayout: RefreshLayout) {}

    override fun onLoadMore(refreshLayout: RefreshLayout) {}

    /** After a load: the page shows its empty state when the list has no rows, else the content. */
    open fun checkList() {}
}
