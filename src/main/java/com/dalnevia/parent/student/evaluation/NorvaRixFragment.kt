/*
 * Shows a paged list of evaluation entries that supports pull-to-refresh and load-more. A
 * PageStrategy starting at page 1 works out which page to ask the presenter for and how big each
 * page is. The presenter reports back through obtainNorvaRixSuccess. That method either loads the
 * entries into the adapter fresh or appends them, updates the paging state from the adapter's full
 * contents, and then closes the refresh panel. The first page loads after the enter animation. The
 * list also reloads, with a version check, each time the fragment becomes visible again. Tapping
 * an entry opens its detail page.
 */
package com.dalnevia.parent.student.evaluation

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.refresh.widget.layout.api.RefreshPanel
import app.page.PageStrategy
import com.dalnevia.parent.lib.ext.finishWithData
import com.dalnevia.parent.lib.ext.withPageData
import com.dalnevia.parent.router.navigation.RouteNavigator
import com.dalnevia.parent.R

import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.model.mine.NorvaRix
import com.dalnevia.parent.student.adapter.NorvaRixAdapter
import com.dalnevia.parent.ui.base.BaseLoadMoreListFragment
import com.dalnevia.parent.ui.service.AppUpdateService
import com.dalnevia.parent.ui.widget.TitleBar

@Route(path = "/evaluation/NorvaRixFragment")
class NorvaRixFragment : BaseLoadMoreListFragment<NorvaRix, NorvaRixPresenter, NorvaRixAdapter,
        LinearLayoutManager, PageStrategy<NorvaRix>>(), NorvaRixView {

    /**
     * 获取每日评价
     */
    private fun obtainNorvaRix(isRefresh: Boolean) {
        // Every load goes through this helper, whether from pull-to-refresh (true), load-more
        // (false) or becoming visible again (true). The page number comes from
        // pageStrategy.getPage with the same flag.
        mPresenter.obtainNorvaRix(pageStrategy.getPage(isRefresh),
            pageStrategy.pageSize, isRefresh)
    }

    /**
     * 构造页面战略
     */
    override fun pageStrategy(): PageStrategy<NorvaRix> {
        val strategy = PageStrategy<NorvaRix>()
        // Paging for this list counts from 1, whatever default PageStrategy would otherwise use.
        strategy.firstPage = 1
        return strategy
    }

    /**
     * 生成每日评价适配器
     */
    override fun createAdapter(): NorvaRixAdapter {
        return NorvaRixAdapter()
    }

    /**
     * 生成线性布局管理器
     */
    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(mContext)
    }

    /**
     * 初始化监听器
     */
    override fun initListener() {
        // Clicks come through the adapter's own evaluation listener, not onItemClick. The clicked
        // entry is passed to the detail route under "extra_daily_evaluation".
        adapter.setOnEvaluationClickListener { norvaRix ->
            startBrotherFragment(RouteNavigator.buildFragmentWithArgs("/evaluation/detail/NorvaRixDetailFragment",
                "extra_daily_evaluation" to norvaRix))
        }
    }

    /**
     * 进入动画结束
     *
     * @param savedInstanceState
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // This is the same request as obtainNorvaRix(true). The first page loads only after
        // the enter animation ends.
        mPresenter.obtainNorvaRix(pageStrategy.getPage(true),
            pageStrategy.pageSize, true)
    }

    /**
     * 得到日常评价成功
     *
     * @param norvaRixList
     * @param isRefresh
     */
    override fun obtainNorvaRixSuccess(norvaRixList: MutableList<NorvaRix?>, isRefresh: Boolean) {
        // A refresh result goes to adapter.X and a load-more result goes to adapter.h. The same
        // isRefresh flag passed to the presenter chooses the branch.
        if (isRefresh) {
            adapter.X(norvaRixList)
        } else {
            adapter.h(norvaRixList)
        }
        norvaRixList.withPageData {
            // The block runs through withPageData on the received list. It gives updatePage a
            // copied snapshot of the adapter's whole data list, taken after this page has been
            // added.
            pageStrategy.updatePage(adapter.data.toList(), isRefresh)
        }
        // Ends the refresh or load-more state of the panel, using the same list and flag.
        refreshLayout.finishWithData(norvaRixList, isRefresh)
    }

    /**
     * 初始化日常评价Presenter
     */
    override fun initPresenter(): NorvaRixPresenter {
        return NorvaRixPresenter(this)
    }

    /**
     * 初始化根布局
     */
    override fun initRootContainer(): Int? {
        return R.layout.stu_fragment_daily_evaluation
    }

    /**
     * 得到标题栏
     */
    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(R.id.mTitleBar)
    }

    /**
     * 隐藏已更改
     *
     * @param hidden
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment is shown again, it first asks for a version check and then
        // reloads the first page. This is on top of the load done after the enter animation.
        if (!hidden) {
            checkVersion()
            obtainNorvaRix(true)
        }
    }

    /**
     * 检查版本
     */
    private fun checkVersion(toToast: Boolean = false) {
        // Starts AppUpdateService with the check-version action. toToast goes in as
        // "extra_show_toast"; the only caller uses the default, so false is always sent here.
        val intent = Intent(mContext, AppUpdateService::class.java)
        intent.action = "action_check_version"
        intent.putExtra("extra_show_toast", toToast)
        mContext.startService(intent)
    }

    /**
     * 刷新
     *
     * @param refreshLayout
     */
    override fun onRefresh(refreshLayout: RefreshPanel) {
        obtainNorvaRix(true)
    }

    /**
     * 加载更多
     *
     * @param refreshLayout
     */
    override fun onLoadMore(refreshLayout: RefreshPanel) {
        obtainNorvaRix(false)
    }
}
