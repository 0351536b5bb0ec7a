/*
 * Base for paged list screens on StatusFragment: setupRetry looks up the RecyclerView and
 * SmartRefreshLayout in the status layout's content, and initViews wires refresh, load-more,
 * clicks, a data observer and a scroll listener onto them. LoadingView callbacks then drive the
 * list: setLoading scrolls to the top and schedules a refresh animation, while hideLoading,
 * showMessage and postRunnable choose the empty or content status from the adapter's l and f(). j2
 * removes the observer and listener that initViews added.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SelfClickAdapter
import app.util.ToastUtils2
import app.core.loading.LoadingView
import app.leave2.LeaveRecordFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dalnevia.parent.R

/**
 * 加载分页列表数据的Fragment基类(列表显示可由刷新控件控制)
 */
abstract class BaseListFragment : StatusFragment(),
        LoadingView {

    companion object {
        const val DEFAULT_FLAG2 = 0
    }

    /**
     * 当前列表显示控件集合
     */
    @JvmField
    var mRecyclerView: RecyclerView? = null

    /**
     * 列表刷新加载
     */
    var mRefreshLayout: SmartRefreshLayout? = null

    /**
     * 列表数据适配器
     */
    @JvmField
    var mAdapter: w4.b_2<*, *>? = null
    var mLayoutManager: RecyclerView.LayoutManager? = null

    private val mAdapterObserver by lazy {
        // Lazy, so initViews and j2 use one instance for registering and unregistering; the same
        // holds for mScrollListener.
        EmptyStateAdapterObserver(this)
    }
    private val mScrollListener by lazy {
        ListScrollListener(this)
    }


    /**
     * 配置刷新控件、适配器与列表
     */
    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        super.initViews(savedInstanceState, rootView)
        // mRefreshLayout, mRecyclerView and the adapter must be set by now, or these !! calls
        // throw.
        mRefreshLayout!!.setEnableRefresh(isRefreshEnabled())
        mRefreshLayout!!.setEnableLoadMore(isLoadMoreEnabled())
        mRefreshLayout!!.setEnableLoadMoreWhenContentNotFull(true)
        mRefreshLayout!!.setOnRefreshListener { onRefresh(it) }
        mRefreshLayout!!.setOnLoadMoreListener { onLoadMore(it) }
        mRefreshLayout!!.e0 = DecorationRefreshListener(this)
        mLayoutManager = createLayoutManager()
        mAdapter = createAdapter()
        // SelfClickAdapter adapters get no item click listener here, so onItemClick is never
        // called for them; child clicks are wired for every adapter.
        if (mAdapter !is SelfClickAdapter<*, *, *>) {
            mAdapter!!.q { adapter, view, position -> onItemClick(adapter, view, position) }
        }
        mAdapter!!.d_3 = { adapter, view, position -> onItemChildClick(adapter, view, position) }
        mAdapter!!.registerAdapterDataObserver(mAdapterObserver)
        mRecyclerView!!.setLayoutManager(mLayoutManager!!)
        // 列表还没有适配器时才设置
        if (mRecyclerView!!.getAdapter() == null) {
            mRecyclerView!!.setAdapter(mAdapter!!)
        }
        mRecyclerView!!.addOnScrollListener(mScrollListener)
    }

    /**
     * 创建存储数据的Adapter
     */
    abstract fun createAdapter(): w4.b_2<*, *>?

    /**
     * 创建LayoutManager
     */
    abstract fun createLayoutManager(): RecyclerView.LayoutManager?

    /**
     * 启用刷新
     */
    open fun isRefreshEnabled(): Boolean {
        // Only LeaveRecordFragment has refresh disabled by default; the value is read once in
        // initViews.
        return this !is LeaveRecordFragment
    }

    open fun onItemChildClick(adapter: w4.b_2<*, *>?, view: View?, position: Int) {
    }

    /**
     * 列表点击
     */
    open fun onItemClick(adapter: w4.b_2<*, *>?, view: View?, position: Int) {

    }


    /**
     * 注销适配器观察者和滚动监听
     */
    override fun j2() {
        super.j2()
        // Removes the same lazy instances that initViews added.
        mAdapter!!.unregisterAdapterDataObserver(mAdapterObserver)
        mRecyclerView!!.removeOnScrollListener(mScrollListener)
    }

    /**
     * 根据列表是否为空切换空布局或内容布局
     */
    open fun updateEmptyState() {
        // Empty means l has no items and f() is 0 or less; with l empty and f() = 1 the content
        // status 1 is shown.
        if (mAdapter!!.l.isEmpty() && mAdapter!!.f() <= 0) {
            // 列表为空
            statusLayout!!.showEmpty(R.drawable.ic_empty_0)
        } else {
            // 列表不为空
            statusLayout!!.showStatus(1)
        }
    }

    /**
     * 列表滚动到顶部并自动触发下拉刷新
     */
    override fun setLoading(isLoading: Boolean) {
        val state = mRefreshLayout!!.state
        // Only acts from the idle None state; in any other state the call does nothing.
        if (state == rb.b_2.None) {
            mRecyclerView!!.scrollToPosition(0)
            val refreshLayout = mRefreshLayout!!
            // The refresh starts at once when F0 is set, else after 400 ms.
            val delay = if (refreshLayout.F0) 0 else 400
            val duration = refreshLayout.f
            val dragRate = refreshLayout.q0 / 2.0f + 0.5f
            val headerHeight = refreshLayout.k0
            // Divides by headerHeight again, so offset equals dragRate unless k0 is 0, where it is
            // 0; q0 = 1 gives 1 / 2 + 0.5 = 1.0.
            val offset = dragRate * headerHeight * 1.0f / (if (headerHeight != 0) headerHeight else 1)
            // The task is scheduled only when A0 is None and n(A) is true, with
            // setViceState(Refreshing) applied before it is posted or run.
            if (refreshLayout.A0 == rb.b_2.None && refreshLayout.n(refreshLayout.A)) {
                val refreshTask = pb.a_2(refreshLayout, offset, duration, false)
                refreshLayout.setViceState(rb.b_2.Refreshing)
                if (delay > 0) {
                    refreshLayout.y0.postDelayed(refreshTask, delay.toLong())
                } else {
                    refreshTask.run()
                }
            }
        }
    }

    /**
     * 列表为空时切换状态布局
     */
    override fun hideLoading() {
        // A fetch started in onCreate subscribes before initViews makes the list: nothing to switch yet.
        val adapter = mAdapter ?: return
        // Status 3 only when the list is empty; otherwise the status layout is left as it is.
        if (adapter.l.isEmpty() && adapter.f() <= 0) {
            statusLayout!!.showStatus(3)
        }
    }

    /**
     * 结束刷新和加载，按条件刷新空布局
     */
    override fun showMessage(msg: String?) {
        super.showMessage(msg)
        mRefreshLayout!!.k()
        mRefreshLayout!!.h()
        // The empty check runs only while ToastUtils2 reports a network connection; offline the
        // status is left unchanged.
        if (ToastUtils2.isNetworkConnected(mContext)) {
            updateEmptyState()
        }
    }

    /**
     * 从内容布局中查找列表和刷新控件
     */
    override fun setupRetry() {
        val contentLayout = statusLayout!!.getContentLayout()
            ?: throw NullPointerException("${javaClass.simpleName} 内容布局为空")
        mRecyclerView = contentLayout.findViewById(R.id.mRvList)
        mRefreshLayout = contentLayout.findViewById(R.id.mRefreshLayout)
        statusLayout!!.setOnRetry { }
    }

    /**
     * 上拉加载
     */
    open fun onLoadMore(refreshLayout: qb.i_2?) {
    }
    /**
     * 下拉刷新
     */
    open fun onRefresh(refreshLayout: qb.i_2) {
    }

    /**
     * 是否启用加载更多
     */
    open fun isLoadMoreEnabled(): Boolean {
        // Only LeaveRecordFragment has load-more disabled by default.
        return this !is LeaveRecordFragment
    }

    /**
     * 列表有数据时显示内容布局，并结束刷新和加载
     */
    override fun postRunnable(runnable: Runnable?) {
        // Content status 1 is shown only when the list has items; an empty list keeps its current
        // status.
        if (mAdapter!!.l.isNotEmpty()
                || mAdapter!!.f() > 0) {
            statusLayout!!.showStatus(1)
        }
        mRefreshLayout!!.k()
        mRefreshLayout!!.h()
    }
}
