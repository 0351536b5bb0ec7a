/*
 * Shows a paged, pull-to-refresh list of bulletins and receives results from BulletinPresenter
 * through the BulletinView callback. Loading starts only after the enter animation ends, with a
 * refresh request. Pull-to-refresh and load-more both go through obtainBulletinList, with
 * isRefresh true or false. The presenter replies in obtainBulletinListSuccess, which updates the
 * adapter, the page strategy and the refresh layout. Tapping a bulletin's panel opens its detail
 * route and sets that item's status to 1.
 */
package com.dalnevia.parent.message.bulletin

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import c.d0.a.a.e.i_2
import com.dalnevia.parent.common.event.BaseEvent
import app.parent.core.common.ext.finishLoad
import app.main.parent.base.ext.setup
import app.main.parent.base.ext.withItems
import com.dalnevia.parent.R.drawable as DrawableIds
import com.dalnevia.parent.R.layout as LayoutIds
import com.dalnevia.parent.R.id as ViewIds
import app.main.parent.message.bulletin.BulletinView
import app.main.parent.message.bulletin.BulletinPresenter
import com.dalnevia.parent.router.navigation.RouteNavigator

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalnevia.parent.message.adapter.BulletinAdapter
import com.dalnevia.parent.model.message.BulletinInfo
import com.dalnevia.parent.ui.base.BaseLoadMoreListFragment
import com.dalnevia.parent.ui.widget.TitleBar

import c.i0.a.a.a.a.a_2
import e.k.q

@Route(path = "/bulletin/BulletinFragment")
class BulletinFragment : BaseLoadMoreListFragment<BulletinInfo, BulletinPresenter, BulletinAdapter, LinearLayoutManager, a_2<BulletinInfo>>(), BulletinView {


    override fun checkList() {
        super.checkList()
        // The empty view is shown only when the adapter data is empty and adapter.x() is zero or
        // below; any other case shows the content.
        if (adapter.data.isEmpty() && adapter.x() <= 0) {
            statusLayout.showEmpty(DrawableIds.ic_empty_0, "暂无公告!")
        } else {
            statusLayout.showContent()
        }
    }

    override fun getTitleBar(): TitleBar? {
        return this.view?.findViewById(ViewIds.mTitleBar)
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)
        recyclerView.setup()
    }

    private fun obtainBulletinList(isRefresh: Boolean) {
        // isRefresh goes both to the page strategy and to the presenter, so the reply can pick the
        // matching adapter call below.
        mPresenter.getBulletinList(pageStrategy.a(isRefresh), pageStrategy.b(), isRefresh)
    }

    override fun obtainBulletinListSuccess(bulletinList: List<BulletinInfo>, isRefresh: Boolean) {
        if (isRefresh) {
            adapter.X(bulletinList)
        } else {
            adapter.h(bulletinList)
        }
        // The page strategy is updated from the whole adapter data after the new items are added,
        // not from bulletinList alone.
        bulletinList.withItems {
            pageStrategy.c(q.w(adapter.data), isRefresh)
        }
        refreshLayout.finishLoad(bulletinList, isRefresh)
    }


    override fun onDestroy() {
        // BaseEvent(10) is posted before the base class teardown runs.
        provideBaseEvent(BaseEvent(10))
        super.onDestroy()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // The first load is made here rather than in initView, so it waits for the enter animation
        // to finish.
        obtainBulletinList(true)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = this.adapter.getItem(position) ?: return
        if (view.id == ViewIds.mBulletinPanel) {
            startBrotherFragment(RouteNavigator.createFragment("/bulletin/BulletinDetailFragment", "extra_id" to item.bulletinId))
            // The item is changed in place and its position is then passed to adapter.U.
            item.status = 1
            this.adapter.U(position)
        }
    }

    override fun onLoadMore(refreshLayout: i_2) {
        obtainBulletinList(false)
    }

    override fun onRefresh(refreshLayout: i_2) {
        obtainBulletinList(true)
    }

    override fun createAdapter(): BulletinAdapter {
        return BulletinAdapter()
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun initPresenter(): BulletinPresenter {
        return BulletinPresenter(this)
    }

    override fun initRootContainer(): Int? {
        return LayoutIds.msg_fragment_bulletin
    }

    override fun pageStrategy(): a_2<BulletinInfo> {
        // Each call builds a new strategy and applies d(1) to it before returning it.
        return a_2<BulletinInfo>().also { it.d(1) }
    }

    override fun supportSwipeBack(): Boolean {
        return true
    }
}
