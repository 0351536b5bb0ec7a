/*
 * Shows a paged list of expert entries and opens a detail screen for a tapped entry. Loading
 * starts when the enter animation ends, and pull-to-refresh and load-more start it again. Each
 * path calls obtainExpertList with a refresh flag, which asks the presenter for a page using the
 * index and size from the page strategy. The presenter answers through obtainExpertListSuccess,
 * which updates the adapter, then the page state, then the refresh layout.
 */
package com.dalnevia.parent.circle.expert.expertmore

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import c.d0.a.a.e.i_2
import app.page.PageStrategy
import com.dalnevia.parent.R.layout as LayoutIds
import com.dalnevia.parent.R.id as ResIds
import com.dalnevia.parent.circle.mvp.expertmore.ExpertMorePresenter
import com.dalnevia.parent.circle.mvp.expertmore.ExpertMoreView
import app.util.ToastUtils2
import com.dalnevia.parent.router.navigation.RouteNavigator

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalnevia.parent.circle.adapter.ExpertMoreAdapter
import com.dalnevia.parent.model.mine.ExpertDataBean
import com.dalnevia.parent.ui.base.BaseLoadMoreListFragment
import com.dalnevia.parent.ui.widget.TitleBar

import e.k.w

@Route(path = "/expertmore/ExpertMoreFragment")
class ExpertMoreFragment :
    BaseLoadMoreListFragment<ExpertDataBean, ExpertMorePresenter, ExpertMoreAdapter, LinearLayoutManager, PageStrategy<ExpertDataBean>>(),
    ExpertMoreView {

    override fun initRootContainer() = LayoutIds.expert_fragment_expert_more

    override fun initPresenter() = ExpertMorePresenter(this)
    override fun pageStrategy(): PageStrategy<ExpertDataBean> {
        val beginPageIndex = 1
        // Sets the first page number to 1 on the strategy that obtainExpertList reads.
        return PageStrategy<ExpertDataBean>().apply { setBeginPageIndex(beginPageIndex) }
    }

    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(ResIds.mTitleBar)
    }

    override fun createLayoutManager() = LinearLayoutManager(mContext)

    override fun createAdapter(): ExpertMoreAdapter {
        return ExpertMoreAdapter()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // The first load counts as a refresh, so on success it replaces the adapter contents
        // instead of appending to them.
        obtainExpertList(true)
    }

    override fun onRefresh(refreshLayout: i_2) {
        obtainExpertList(true)
    }

    override fun onLoadMore(refreshLayout: i_2) {
        obtainExpertList(false)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // Reads the item from the fragment's own adapter, not from the adapter parameter, and
        // sends it to the detail route under the key extra_expert_detail.
        var expertDetail = this.adapter.getItem(position)
        startBrotherFragment(
            RouteNavigator.buildFragmentWithExtra(
                "/circle/expert/detail/ExpertDetailFragment",
                "extra_expert_detail" to expertDetail
            )
        )
    }

    private fun obtainExpertList(refresh: Boolean) {
        // The page index is chosen from the refresh flag, and the flag is also forwarded to the
        // presenter.
        mPresenter.obtainExpertList(pageStrategy.pageIndex(refresh), pageStrategy.pageSize(), refresh)

    }

    override fun obtainExpertListSuccess(data: MutableList<ExpertDataBean>, refresh: Boolean) {
        // a refresh replaces the list, loading more appends to it
        if (refresh) {
            adapter.X(data)
        } else {
            adapter.h(data)
        }
        // The page update runs after the adapter has changed, so adapter.data already includes the
        // items from this response.
        ToastUtils2.runWithData(data) {
            pageStrategy.updatePage(adapter.data.w(), refresh)
        }
        // Finishing the refresh layout comes last, after the list and the page state reflect the
        // new data.
        ToastUtils2.finishLoad(refreshLayout, data, refresh)

    }


}
