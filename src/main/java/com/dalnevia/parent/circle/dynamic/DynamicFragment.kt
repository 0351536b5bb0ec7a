/*
 * Shows the class-circle feed: a paged main list of circle entries in the base class's adapter, a
 * separate daily list in mAdapter, nine shortcut tiles that each open a routed fragment, and a
 * three-page guide overlay. Loads start from onEnterAnimationEnd, onRefresh, onHiddenChanged when
 * shown again, or a "refresh_circle" event. Each load asks DynamicPresenter, which answers through
 * the DynamicView callbacks obtainDynamicCircleListSuccess and obtainDailyNewDynamicSuccess. The
 * tiles are lateinit, so initView must bind them before initListener or initGuideView touch them,
 * or Kotlin throws UninitializedPropertyAccessException.
 */
package com.dalnevia.parent.circle.dynamic

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import c.d0.a.a.e.i_2
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.circle.adapter.DynamicAdapter
import com.dalnevia.parent.circle.adapter.NewDynamicAdapter
import com.dalnevia.parent.circle.presenter.DynamicPresenter
import com.dalnevia.parent.circle.presenter.DynamicView
import com.dalnevia.parent.router.navigation.RouteNavigator
import app.util.ToastUtils2
import com.dalnevia.parent.core.util.clickDebounce
import app.view.gone
import app.view.visible
import com.dalnevia.parent.model.mine.DailyNewDynamicBean
import com.dalnevia.parent.model.mine.DynamicCircleListBean
import com.dalnevia.parent.model.mine.DynamicPraiseBean
import com.dalnevia.parent.ui.base.BaseLoadMoreListFragment
import com.dalnevia.parent.ui.service.AppUpdateService
import com.dalnevia.parent.ui.widget.TitleBar
import listener.GuideListener

/**
 * 班级圈动态列表 Fragment
 */
@Route(path = "/dynamic/DynamicFragment")
class DynamicFragment : BaseLoadMoreListFragment<DynamicCircleListBean, DynamicPresenter, DynamicAdapter, LinearLayoutManager, c.i0.a.a.a.a.a_2<DynamicCircleListBean>>(), DynamicView {

    private lateinit var mBlNorvaRix: BLLinearLayout
    private lateinit var mBlHealthAttence: BLLinearLayout
    private lateinit var mBlTask: BLLinearLayout
    private lateinit var mBlInfo: BLLinearLayout
    private lateinit var mBlStudentLeave: BLLinearLayout
    private lateinit var mBlAttendanceDetails: BLLinearLayout
    private lateinit var mBlVirusReport: BLLinearLayout
    private lateinit var mBlDevelopIndex: BLLinearLayout
    private lateinit var mBlFaceRecognition: BLLinearLayout

    /**
     * Lazy, so the instance attached to the RecyclerView in initView is the same one that the
     * click listener and the daily callback use.
     */
    private val mAdapter by lazy { NewDynamicAdapter() }

    /**
     * The presenter gets this fragment as its DynamicView, so its results come back to the Success
     * methods below.
     */
    override fun initPresenter(): DynamicPresenter = DynamicPresenter(this)

    override fun initRootContainer() = R.layout.circle_fragment_dynamic

    override fun getTitleBar(): TitleBar? = view?.findViewById(R.id.mTitleBar)

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)

        // Each lookup ends in !!, so it throws if the fragment view does not exist yet or the
        // layout lacks that id.
        mBlNorvaRix = view?.findViewById<BLLinearLayout>(R.id.mBlNorvaRix)!!
        mBlHealthAttence = view?.findViewById<BLLinearLayout>(R.id.mBlHealthAttence)!!
        mBlTask = view?.findViewById<BLLinearLayout>(R.id.mBlTask)!!
        mBlInfo = view?.findViewById<BLLinearLayout>(R.id.mBlInfo)!!
        mBlStudentLeave = view?.findViewById<BLLinearLayout>(R.id.mBlStudentLeave)!!
        mBlAttendanceDetails = view?.findViewById<BLLinearLayout>(R.id.mBlAttendanceDetails)!!
        mBlVirusReport = view?.findViewById<BLLinearLayout>(R.id.mBlVirusReport)!!
        mBlDevelopIndex = view?.findViewById<BLLinearLayout>(R.id.mBlDevelopIndex)!!
        mBlFaceRecognition = view?.findViewById<BLLinearLayout>(R.id.mBlFaceRecognition)!!

        // A safe call: if mRvDailyNewDynamic is missing from the content layout, the daily list is
        // never attached and no error is raised.
        statusLayout.contentLayout!!.findViewById<RecyclerView>(R.id.mRvDailyNewDynamic)?.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapter
        }
    }

    override fun initListener() {
        super.initListener()

        // Only the value 18 on this channel triggers a first-page reload; other values are
        // ignored, and the daily list is not reloaded.
        c.s.a.a_2.b("refresh_circle").a {
            if (it == 18) {
                obtainDynamicCircle(true)
            }
        }

        // All nine tiles follow the same pattern: a debounced click builds a route path and opens
        // it with startBrotherFragment.
        mBlNorvaRix.clickDebounce {
            RouteNavigator.build("/evaluation/NorvaRixFragment").also {
                startBrotherFragment(it)
            }
        }

        mBlHealthAttence.clickDebounce {
            RouteNavigator.build("/healthy/HealthyFragment").also {
                startBrotherFragment(it)
            }
        }

        mBlTask.clickDebounce {
            RouteNavigator.build("/task/publish/PublishTaskFragment").also {
                startBrotherFragment(it)
            }
        }

        mBlInfo.clickDebounce {
            RouteNavigator.build("/stu/BaseInfoFragment").also {
                startBrotherFragment(it)
            }
        }

        mBlStudentLeave.clickDebounce {
            RouteNavigator.build("/attendance/LeaveFragment").also {
                startBrotherFragment(it)
            }
        }

        mBlAttendanceDetails.clickDebounce {
            RouteNavigator.build("/attendance/TimeCardStatisticsDetailFragment").also {
                startBrotherFragment(it)
            }
        }

        mBlVirusReport.clickDebounce {
            RouteNavigator.build("/stu/JalviTixFragment").also {
                startBrotherFragment(it)
            }
        }

        mBlDevelopIndex.clickDebounce {
            RouteNavigator.build("/stu/DevelopIndexFragment").also {
                startBrotherFragment(it)
            }
        }

        mBlFaceRecognition.clickDebounce {
            RouteNavigator.build("/circle/FaceDataFragment").also {
                startBrotherFragment(it)
            }
        }

        // The presenter is called only when which equals 11; any other value is dropped.
        adapter.setOnLikeClickListener { dynamicId, which ->
            if (which == 11) {
                mPresenter.praise(dynamicId)
            }
        }

        // The whole image list goes to the viewer with the tapped index, so the viewer can open at
        // that image.
        adapter.setOnImageListClickListener { images, pos ->
            RouteNavigator.buildWithArgs("/account/common/ImageViewerFragment", "extra_images" to images, "extra_position" to pos).also {
                startBrotherFragment(it)
            }
        }

        adapter.setOnFirstImageClickListener { url ->
            RouteNavigator.buildWithArgs("/video/VideoPlayerFragment", "extra_url" to url).also {
                startBrotherFragment(it)
            }
        }

        // Daily-list taps open the evaluation detail. If getItem returns null, evaluateId is null
        // and is passed on as null.
        mAdapter.f0 { _, _, position ->
            val evaluateId = mAdapter.getItem(position)?.evaluateId
            RouteNavigator.buildWithArgs("/evaluation/detail/NorvaRixDetailFragment", "extra_business_id" to evaluateId).also {
                startBrotherFragment(it)
            }
        }

    }

    /**
     * outRefresh goes both to pageStrategy.a and to the presenter, which hands it back so the
     * reply knows whether to replace or append.
     */
    private fun obtainDynamicCircle(outRefresh: Boolean) {
        mPresenter.obtainDynamicCircleList(pageStrategy.a(outRefresh), pageStrategy.b(), outRefresh)
    }

    override fun createAdapter(): DynamicAdapter = DynamicAdapter()

    override fun createLayoutManager(): LinearLayoutManager = LinearLayoutManager(mContext)

    /**
     * Pull-to-refresh reloads both lists; load-more in the next method touches only the main list,
     * since the daily list is not paged.
     */
    override fun onRefresh(refreshLayout: i_2) {
        obtainDynamicCircle(true)
        mPresenter.obtainDailyNewDynamic()
    }

    override fun onLoadMore(refreshLayout: i_2) {
        obtainDynamicCircle(false)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Uses the fragment's main adapter rather than the adapter parameter; a null item sends a
        // null id.
        RouteNavigator.buildWithArgs("/dynamic/detail/DynamicDetailFragment", "extra_dynamic" to this.adapter.getItem(position)?.id).also {
            startBrotherFragment(it)
        }
    }

    /**
     * The first load waits until the enter animation ends, then requests the first page and the
     * daily list together.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        obtainDynamicCircle(true)
        mPresenter.obtainDailyNewDynamic()
    }

    /**
     * Each call builds a new strategy object and calls d(1) on it before returning it.
     */
    override fun pageStrategy() = c.i0.a.a.a.a.a_2<DynamicCircleListBean>().apply {
        d(1)
    }

    override fun obtainDynamicCircleListSuccess(data: List<DynamicCircleListBean>, outRefresh: Boolean) {
        if (outRefresh) {
            // Refresh results go through X, later pages through h.
            adapter.X(data)
        } else {
            adapter.h(data)
        }

        // An empty first page shows the empty state; any empty result skips the page-strategy
        // update. A non-empty one hands the adapter's full data, copied, to the strategy.
        if (data.isEmpty()) {
            if (outRefresh) statusLayout.showEmpty(com.dalnevia.parent.R.drawable.ic_empty_0, "暂无班级圈内容!")
        } else {
            pageStrategy.c(adapter.data.toMutableList(), outRefresh)
        }

        // Called on every reply, empty or not, so the refresh layout's loading state is ended in
        // both cases.
        ToastUtils2.finishLoad(refreshLayout, data, outRefresh)
    }

    override fun praiseSuccess(data: DynamicPraiseBean) {
        // Both flag values lead to the same reload of the first page; the daily list is not
        // reloaded after a praise.
        if (data.flag == 1) {
            obtainDynamicCircle(true)
        } else {
            obtainDynamicCircle(true)
        }
    }

    override fun obtainDailyNewDynamicSuccess(data: List<DailyNewDynamicBean>) {
        // Both views are looked up on each call; if the fragment view is gone, the safe calls make
        // the visibility changes no-ops.
        val textView = view?.findViewById<BLTextView>(R.id.mTvNewDynamicText)
        val divide = view?.findViewById<View>(R.id.mDivider3)

        // The header text and divider show only when there are daily items. An empty result hides
        // them and clears mAdapter.
        if (data.isNotEmpty()) {
            mAdapter.X(data)

            textView?.visible()
            divide?.visible()
        } else {
            mAdapter.replaceData(data)
            textView?.gone(true)
            divide?.gone(true)
        }
    }

    /**
     * Nothing runs when the fragment is being hidden. On becoming visible it runs the guide, a
     * version check without a toast, and a reload of both lists.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            initGuideView()
            checkVersion(false)

            obtainDynamicCircle(true)
            mPresenter.obtainDailyNewDynamic()
        }
    }

    /**
     * Builds a three-page guide under the key "one". Each page inflates its own layout and anchors
     * a circle on one of the first three tiles, so those tiles must already be bound. Only the
     * last page passes R.id.mTvIKnow, m(false) and alphaOut; the first two pass m(true). alphaIn
     * is not passed to any page.
     */
    private fun initGuideView() {
        val alphaIn = AlphaAnimation(0f, 1f).apply {
            duration = 600L
            fillAfter = true
        }
        val alphaOut = AlphaAnimation(1f, 0f).apply {
            duration = 600L
            fillAfter = true
        }
        c.d.a.a.a_2.a(mContext).d("one")
            .a(c.d.a.a.e.a_2.k().o(R.layout.circle_view_guide_evalution).m(true).l(-0x28000000)
                .a(mBlNorvaRix, c.d.a.a.e.b_2.a_2.CIRCLE, 0, 0, null))
            .e(GuideListener())
            .a(c.d.a.a.e.a_2.k().o(R.layout.circle_view_guide_healthy_attendance).m(true).l(-0x28000000)
                .a(mBlHealthAttence, c.d.a.a.e.b_2.a_2.CIRCLE, 0, 0, null))
            .a(c.d.a.a.e.a_2.k().o(R.layout.circle_view_guide_task, R.id.mTvIKnow).m(false).l(-0x28000000)
                .a(mBlTask, c.d.a.a.e.b_2.a_2.CIRCLE, 0, 0, null)
                .n(alphaOut))
            .b(false)
            .f()
    }

    /**
     * Both overrides have empty bodies, so the guide's callbacks trigger nothing in this fragment.
     */
    class GuideListener : c.d.a.a.d.b_2 {
        override fun a(controller: c.d.a.a.b.b_2) {

        }

        override fun b(controller: c.d.a.a.b.b_2) {

        }

    }

    /**
     * Starts AppUpdateService with the check action and the toast flag as an extra. The only
     * caller passes false, which is also the default.
     */
    private fun checkVersion(showTips: Boolean = false) {
        mContext.startService(Intent(mContext, AppUpdateService::class.java).apply {
            action = "action_check_version"
            putExtra("extra_show_toast", showTips)
        })
    }

}
