/*
 * Shows a paged list of notices and opens a detail screen for the tapped one. Loads are started by
 * lazy init, title-bar resume, pull-to-refresh and load-more. Each load asks the presenter's model
 * for a page of 20, with the page number chosen by the page strategy, and a NoticeCallback
 * carrying the refresh flag hands the result back to showNotices. showNotices replaces or appends
 * the adapter data, reports the loaded data to the page strategy and passes the result to
 * ToastUtils2.finishLoad. The click handler set in initData routes each notice by type to a
 * fragment path, passing the item's business id or other extras.
 */
package app.notice

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.model.message.NoticeInfo
import com.dalnevia.parent.ui.widget.TitleBar
import app.ui.StrategyFragment
import app.pay.MiscUtils
import app.config2.ParentSession
import app.event.StateEvent
import app.util.RxSchedulers
import app.util.NavigationController
import app.util.ToastUtils2
import app.util.StringUtils
import app.page.PageStrategy
import app.adapter.BaseAdapter
import java.text.ParsePosition
import java.text.SimpleDateFormat

@Route(path = "/msg/NoticeFragment")
class NoticeFragment : StrategyFragment(), NoticeView {

    override fun getRootLayout(): Any = R.layout.msg_fragment_notice

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        super.initViews(savedInstanceState, rootView)
        // Runs after super, so mRecyclerView has already gone through the base setup before it is
        // configured here.
        ToastUtils2.initRecyclerView(mRecyclerView)
    }

    /**
     * Shows the empty placeholder only when the adapter has neither data nor items; otherwise the
     * status layout is switched back through showStatus(1).
     */
    override fun updateEmptyState() {
        super.updateEmptyState()
        val noticeAdapter: NoticeAdapter = mAdapter as NoticeAdapter
        val isEmpty = (noticeAdapter.data.isEmpty() && noticeAdapter.itemCount <= 0)
        if (isEmpty) {
            // The !! means statusLayout must already be set by this point, or this throws.
            statusLayout!!.showEmpty(R.drawable.ic_empty_0, "暂无通知!")
        } else {
            statusLayout!!.showStatus(1)
        }
    }

    override fun createAdapter(): BaseAdapter<*> {
        return NoticeAdapter()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    /**
     * Refresh and the first load-more both start at page 1; loadNotices picks one of the two
     * numbers on each call.
     */
    override fun createPageStrategy(): PageStrategy<*> {
        return PageStrategy<NoticeInfo>().apply {
            refreshPage = 1
            nextPage = 1
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        getFragmentDelegate2()
        loadNotices(true)
    }

    override fun onResumeTitleBar() {
        super.onResumeTitleBar()
        // Every call here reloads the refresh page, and the reply replaces the whole list rather
        // than appending to it.
        loadNotices(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadNotices(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        loadNotices(false)
    }

    /**
     * isRefresh picks the page number and is also carried into the callback, so the reply either
     * replaces the list (true) or appends to it (false).
     */
    fun loadNotices(isRefresh: Boolean) {
        val noticePresenter = presenter as NoticePresenter
        val strategy = pageStrategy as PageStrategy<NoticeInfo>
        val page = if (isRefresh) strategy.refreshPage else strategy.nextPage
        // The id is read from the session on every call, so a change there takes effect on the
        // next load.
        val insId = ParentSession.Holder.instance.buildWelvaLixVo().insId
        // The request is bound to ON_DESTROY of the view's lifecycle, so results stop arriving
        // once the view is destroyed. The page size is fixed at 20.
        RxSchedulers.applySchedulers(
            (noticePresenter.model as NoticeApi).fetchNotices(insId, page, 20)
                .compose((noticePresenter.view as NoticeView).getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
        ).c(NoticeCallback(noticePresenter, isRefresh, noticePresenter.view as NoticeView))
    }

    /**
     * Fills the adapter from one reply: a refresh swaps in the new list and notifies, while
     * load-more appends through addData.
     */
    override fun showNotices(notices: List<NoticeInfo>, isRefresh: Boolean) {
        if (isRefresh) {
            (mAdapter as NoticeAdapter).also { adapter ->
                if (notices !== adapter.data) {
                    // The identity check keeps the adapter from clearing the very list it is about
                    // to copy from. If notices were adapter.data, clear() would empty it first and
                    // addAll would add nothing.
                    adapter.data.clear()
                    adapter.data.addAll(notices)
                }
            }.notifyDataSetChanged()
        } else {
            (mAdapter as NoticeAdapter).addData(notices)
        }
        // An empty page neither updates the page strategy nor triggers the extra notify, but
        // finishLoad below still runs with the empty list.
        if (notices.isNotEmpty()) {
            (pageStrategy as PageStrategy<NoticeInfo>).onPageLoaded(wl.f_2.O((mAdapter as NoticeAdapter).data), isRefresh)
            (mAdapter as NoticeAdapter).notifyDataSetChanged()
        }
        ToastUtils2.finishLoad(mRefreshLayout, notices, isRefresh)
    }

    /**
     * Registers the tap handler. Types are compared as strings, and any type without a branch does
     * nothing.
     */
    override fun initData() {
        (mAdapter as NoticeAdapter).onNoticeClick = { item ->
            when (item.type) {
                "10" -> {
                    startFragment(
                        NavigationController.navigate(
                            "/mireRix/DevelopIndexFragment",
                            MiscUtils.toBundle(),
                            "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                        ) as ISupportFragment
                    )
                }
                "6" -> {
                    // Types 6 and 8 open the same task detail path, each with the item's business
                    // id.
                    startFragment(
                        NavigationController.navigate(
                            "/mireRix/TaskDetailFragment",
                            MiscUtils.toBundle(
                                Pair("extra_business_id", item.businessId)
                            ),
                            "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                        ) as ISupportFragment
                    )
                }
                "8" -> {
                    startFragment(
                        NavigationController.navigate(
                            "/mireRix/TaskDetailFragment",
                            MiscUtils.toBundle(
                                Pair("extra_business_id", item.businessId)
                            ),
                            "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                        ) as ISupportFragment
                    )
                }
                "13" -> {
                    //续费成功通知
                    if (item.state == 3) {
                        // Type 13 splits on state: state 3 opens NorleRiaFragment and any other
                        // state opens RenewNoticeFragment, both with the business id.
                        startFragment(
                            NavigationController.navigate(
                                "/msg/NorleRiaFragment",
                                MiscUtils.toBundle(
                                    Pair("extra_business_id", item.businessId)
                                ),
                                "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                            ) as ISupportFragment
                        )
                    } else {
                        //续费通知
                        startFragment(
                            NavigationController.navigate(
                                "/msg/RenewNoticeFragment",
                                MiscUtils.toBundle(Pair("extra_business_id", item.businessId)),
                                "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                            ) as ISupportFragment
                        )
                    }
                }
                //健康管理
                "9" -> {
                    // Turns createTime into a day string for the health screen. An empty time uses
                    // today's date. Otherwise the value is parsed with minutes first, then as a
                    // date only, and formatted as yyyy-MM-dd.
                    val healthyDate = item.createTime
                    var date = ""
                    date = if (StringUtils.isEmpty(healthyDate)
                        || StringUtils.isEmpty("yyyy-MM-dd HH:mm")
                    ) {
                        ToastUtils2.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
                    } else {
                        StringUtils.isEmpty("yyyy-MM-dd")
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                        // parse with a ParsePosition returns null instead of throwing, which lets
                        // the date-only pattern act as a fallback. A value in year-month-day
                        // hour:minute form matches the first pattern and loses its time part when
                        // formatted.
                        val dt = sdf.parse(healthyDate, ParsePosition(0))
                            ?: SimpleDateFormat("yyyy-MM-dd").parse(healthyDate, ParsePosition(0))
                        val fsdf = SimpleDateFormat("yyyy-MM-dd")
                        // If neither pattern matched, dt is null and the current time is used, so
                        // the screen still opens on today.
                        fsdf.format(dt?.time ?: System.currentTimeMillis())
                    }
                    // The day string is sent under the key babyId_create.
                    startFragment(
                        NavigationController.navigate(
                            "/mireRix/HealthyFragment",
                            MiscUtils.toBundle(Pair("babyId_create", date)),
                            "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                        ) as ISupportFragment
                    )
                }
                "3" -> {//请假
                    // Types 3 and 4 both open leave detail with the business id.
                    startFragment(
                        NavigationController.navigate(
                            "/mireRix/LeaveDetailFragment",
                            MiscUtils.toBundle(
                                Pair("extra_business_id", item.businessId)
                            ),
                            "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                        ) as ISupportFragment
                    )
                }
                "4" -> {//请假详情
                    startFragment(
                        NavigationController.navigate(
                            "/mireRix/LeaveDetailFragment",
                            MiscUtils.toBundle(
                                Pair("extra_business_id", item.businessId)
                            ),
                            "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                        ) as ISupportFragment
                    )
                }
                "7" -> {//日常评价通知
                    startFragment(
                        NavigationController.navigate(
                            "/mireRix/NorvaRixDetailFragment",
                            MiscUtils.toBundle(
                                Pair("extra_business_id", item.businessId)
                            ),
                            "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                        ) as ISupportFragment
                    )
                }
                "18" -> {
                }
                "19" -> {//学习中心
                    // Opens the PDF screen only for a non-null, non-empty extraUrl; otherwise the
                    // tap does nothing.
                    item.extraUrl?.takeIf {
                        !TextUtils.isEmpty(it)
                    }?.let {
                        startFragment(
                            NavigationController.navigate(
                                "/mireRix/PdfExFragment",
                                MiscUtils.toBundle(
                                    Pair(
                                        "learning_center_pdf_name",
                                        ""
                                    ), Pair(
                                        "learning_center_pdf_url",
                                        it
                                    )
                                ),
                                "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                            ) as ISupportFragment
                        )
                    }
                }
                "12" -> {//打卡的详情
                    // Passes the whole notice item rather than only its id.
                    startFragment(
                        NavigationController.navigate(
                            "/msg/ClockInfoDetailFragment",
                            MiscUtils.toBundle(Pair("notices_info", item)),
                            "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                        ) as ISupportFragment
                    )
                }

            }
        }
    }

    override fun createPresenter(): NoticePresenter {
        // The fragment itself is the view. The presenter creates its NoticeDataSource model, which
        // loadNotices casts to NoticeApi.
        return NoticePresenter(this)
    }

    override fun isSwipeBackAllowed(): Boolean {
        return true
    }

    override fun onDestroyView2() {
        // Assigned before calling super, so it is already in place when the base teardown runs.
        mStickyEvent = StateEvent(10)
        super.onDestroyView2()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun getTitleBar(): TitleBar? {
        // Returns null when the fragment has no view, either before it is created or after it is
        // destroyed.
        return view?.findViewById(R.id.mTitleBar)
    }

    override fun clearViewCache() {

    }
}
