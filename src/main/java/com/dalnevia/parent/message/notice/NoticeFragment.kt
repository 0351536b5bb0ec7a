/*
 * Shows notices in a paged list with pull-to-refresh, and opens a matching screen when a notice is
 * tapped. Every load goes through obtainNoticeList, which asks the NoticeListPresenter for data
 * using values from the page strategy. The presenter answers through obtainNoticeListSuccess,
 * which updates the adapter, then the page strategy, then the refresh layout, in that order. A
 * refresh load is requested when the fragment becomes visible, after its enter animation and on
 * pull-down. Load-more sends the same request with isRefresh false, and checkList switches between
 * the empty placeholder and the list content.
 */
package com.dalnevia.parent.message.notice

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import c.d0.a.a.e.i_2
import c.i0.a.a.a.a.a_2
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.common.event.BaseEvent
import com.dalnevia.parent.common.ext.checkRefreshState
import com.dalnevia.parent.common.ext.initRecyclerView
import com.dalnevia.parent.common.ext.runIfNotEmpty
import com.dalnevia.parent.R
import com.dalnevia.parent.message.presenter.NoticeListPresenter
import com.dalnevia.parent.message.presenter.NoticeListView
import com.dalnevia.parent.model.message.NoticeInfo
import router.RouterHelper
import com.dalnevia.parent.ui.base.BaseLoadMoreListFragment
import com.dalnevia.parent.ui.widget.TitleBar

@Route(path = "/notice/NoticeFragment")
class NoticeFragment : BaseLoadMoreListFragment<NoticeInfo, NoticeListPresenter,
        NoticeAdapter, LinearLayoutManager, a_2<NoticeInfo>>(), NoticeListView {

    /**
     * Sends a BaseEvent with code 10 while the fragment is destroyed, before the base class
     * teardown runs.
     */
    override fun onDestroy() {
        provideBaseEvent(BaseEvent(10))
        super.onDestroy()
    }


    override fun supportSwipeBack() = true

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)

        //通知列表
        initRecyclerView(recyclerView)
    }

    override fun getTitleBar() = view?.findViewById<TitleBar>(R.id.mTitleBar)

    override fun initRootContainer(): Int? = R.layout.msg_fragment_notice

    override fun createLayoutManager() = LinearLayoutManager(mContext)

    override fun createAdapter() = NoticeAdapter()

    /**
     * The strategy is configured with d(1) when it is created. obtainNoticeList reads its a and b
     * results for every request, and obtainNoticeListSuccess hands it the adapter's data
     * afterwards.
     */
    override fun pageStrategy() =
        a_2<NoticeInfo>().apply {
            d(1)
        }

    override fun initPresenter() = NoticeListPresenter(this)

    override fun initListener() {
        super.initListener()

        //通知
        adapter.setOnNoticeClickListener {
            // Routes by the notice's type string. Types 3 and 4 open the leave detail and 6 and 8
            // open the task detail, each keyed by businessId. Type 7 opens the evaluation detail
            // the same way. Types 9 and 10 open fixed screens with no arguments, and 12 passes the
            // whole notice object. Type 18 and any unlisted string open nothing.
            when (it.type) {
                "3",
                "4" -> {
                    startBrotherFragment(
                        RouterHelper.buildFragment(
                            "/leave/LeaveDetailFragment",
                            "extra_business_id" to it.businessId
                        )
                    )
                }
                "6",
                "8" -> {
                    startBrotherFragment(
                        RouterHelper.buildFragment(
                            "/task/TaskDetailFragment",
                            "extra_business_id" to it.businessId
                        )
                    )
                }
                "7" -> {
                    startBrotherFragment(
                        RouterHelper.buildFragment(
                            "/evaluation/detail/NorvaRixDetailFragment",
                            "extra_business_id" to it.businessId
                        )
                    )
                }
                "9" -> {
                    startBrotherFragment(RouterHelper.findFragment("/healthy/HealthyFragment"))
                }
                "10" -> {
                    startBrotherFragment(RouterHelper.buildFragment("/stu/DevelopIndexFragment"))
                }
                "12" -> {
                    startBrotherFragment(
                        RouterHelper.buildFragment(
                            "/stu/ClockInfoDetailFragment",
                            "notices_info" to it
                        )
                    )
                }
                "13" -> {
                    // 状态 3 为续费成功
                    if (it.state != 3) {
                        // Any state other than 3, for example 0 or 1, leads to the renew notice
                        // screen; only state 3 takes the branch below.
                        startBrotherFragment(
                            RouterHelper.buildFragment(
                                "/stu/RenewNoticeFragment",
                                "extra_business_id" to it.businessId
                            )
                        )
                    } else {
                        startBrotherFragment(
                            RouterHelper.buildFragment(
                                "/stu/NorleRiaFragment",
                                "extra_business_id" to it.businessId
                            )
                        )
                    }
                }
                "18" -> {

                }
                else -> {
                }
            }
        }
    }

    /**
     * Requests a refresh each time the fragment becomes visible, so returning from a detail screen
     * reloads the list.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        obtainNoticeList(true)
    }

    /**
     * Refresh results go to adapter.X and load-more results to adapter.h.
     */
    override fun obtainNoticeListSuccess(noticeList: List<NoticeInfo>, isRefresh: Boolean) {
        if (isRefresh) {
            adapter.X(noticeList)
        } else {
            adapter.h(noticeList)
        }

        // Only for a non-empty page does the strategy receive a copy of the adapter's full data,
        // followed by a redraw. An empty page skips both steps.
        runIfNotEmpty(noticeList) {
            pageStrategy.c(adapter.data.toMutableList(), isRefresh)
            adapter.notifyDataSetChanged()
        }

        // Runs for every result, empty or not, so the refresh layout's state always follows
        // noticeList and isRefresh.
        checkRefreshState(
            refreshLayout,
            noticeList,
            isRefresh
        )
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        obtainNoticeList(true)
    }

    override fun onRefresh(refreshLayout: i_2) {
        obtainNoticeList(true)
    }

    override fun onLoadMore(refreshLayout: i_2) {
        obtainNoticeList(false)
    }

    /**
     * pageStrategy.a receives isRefresh and its result goes first, and pageStrategy.b goes second.
     * isRefresh is passed through so the presenter's callback can tell a refresh from a load-more.
     */
    private fun obtainNoticeList(isRefresh: Boolean) {
        mPresenter.obtainNoticeList(
            pageStrategy.a(isRefresh),
            pageStrategy.b(),
            isRefresh
        )
    }

    override fun checkList() {
        super.checkList()
        // Both conditions must hold for the placeholder: adapter.data is empty and adapter.x() is
        // zero or less. For example, no notices with x() equal to 1 still shows content.
        if (adapter.data.isEmpty() && adapter.x() <= 0) {
            statusLayout.showEmpty(
                R.drawable.ic_empty_0,
                "暂无通知!"
            )
        } else {
            statusLayout.showContent()
        }
    }
}
