/*
 * Shows the class-circle feed: a paged list of circle posts in the main adapter, a separate list
 * of daily new posts, a grid of tiles that each open another screen through the router, and a
 * guide overlay that is shown once. Loading goes through DynamicPresenter: loadDynamics and
 * loadNewDynamicCount subscribe observers to the presenter's model, and the DynamicView callbacks
 * showCircleList and showNewDynamics write results into the two adapters. Both loaders do nothing
 * unless the session reports valid ids, and each subscription is bound to end at ON_DESTROY.
 * initViews must run before initData, because the click listeners read the lateinit tile fields
 * that initViews assigns.
 */
package circle.dynamic

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pay.MiscUtils
import circle.CircleListAdapter
import app.util.CollectionUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.model.mine.DailyNewDynamicBean
import com.dalnevia.parent.model.mine.DynamicCircleListBean
import com.dalnevia.parent.model.mine.DynamicPraiseBean
import com.dalnevia.parent.ui.service.AppUpdateService
import com.dalnevia.parent.ui.widget.TitleBar
import app.util.ToastUtils2
import guide.GuideBuilder
import guide.GuideHelper
import guide.GuideShowTask
import java.util.Objects
import kotlinx.android.synthetic.main.circle_fragment_dynamic.mTitleBar
import listener.GuideListener
import app.adapter.ListItem
import app.mvp.Presenter
import page.GuidePage
import app.page.PageStrategy
import app.refresh.RefreshLayout
import router.BabyIdFiller
import app.function.Router
import app.util.RxSchedulers
import app.config2.ParentSession
import app.ui.StrategyFragment
import app.util.ViewUtils

@Route(path = "/mireRix/DynamicFragment")
class DynamicFragment : StrategyFragment(), DynamicView {
    /**
     * Tiles that are bound in initViews and given click handlers in initData. mBlNorvaRix,
     * mBlHealthAttence and mBlTask also serve as the anchors for the three guide pages in
     * onHiddenChanged.
     */
    lateinit var mBlNorvaRix: BLLinearLayout
    lateinit var mBlHealthAttence: BLLinearLayout
    lateinit var mBlTask: BLLinearLayout

    lateinit var mBlInfo: BLLinearLayout
    lateinit var mBlStudentLeave: BLLinearLayout
    lateinit var mBlAttendanceDetails: BLLinearLayout

    lateinit var mBlGrowthReport: BLLinearLayout
    lateinit var mBlDevelopIndex: BLLinearLayout
    lateinit var mBlFaceRecognition: BLLinearLayout

    /**
     * This adapter feeds the daily-new list (mRvDailyNewDynamic); mAdapter is the main circle
     * list from createAdapter, and the two must not be mixed up.
     */
    val adapter by lazy {
        DynamicAdapter()
    }

    /**
     * Every cast of mAdapter to CircleListAdapter in this class relies on this return type.
     */
    override fun createAdapter(): w4.b_2<DynamicCircleListBean, *> =CircleListAdapter()


    /**
     * loadDynamics, loadNewDynamicCount and the praise listener cast presenter back to
     * DynamicPresenter, so this must keep returning that type or those casts throw.
     */
    override fun createPresenter(): Presenter =DynamicPresenter(this)

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(hostContext)

    override fun getRootLayout(): Any = R.layout.circle_fragment_dynamic

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        super.initViews(savedInstanceState, rootView)
        // Each !! throws a NullPointerException if the fragment has no view yet or an id is
        // missing from the layout. Until these assignments run, reading any tile field throws,
        // because it is lateinit.
        mBlNorvaRix = view?.findViewById<BLLinearLayout>(R.id.mBlNorvaRix)!!
        mBlHealthAttence = view?.findViewById<BLLinearLayout>(R.id.mBlHealthAttence)!!
        mBlTask = view?.findViewById<BLLinearLayout>(R.id.mBlTask)!!
        mBlInfo = view?.findViewById<BLLinearLayout>(R.id.mBlInfo)!!
        mBlStudentLeave = view?.findViewById<BLLinearLayout>(R.id.mBlStudentLeave)!!
        mBlAttendanceDetails = view?.findViewById<BLLinearLayout>(R.id.mBlAttendanceDetails)!!
        mBlGrowthReport = view?.findViewById<BLLinearLayout>(R.id.mBlGrowthReport)!!
        mBlDevelopIndex = view?.findViewById<BLLinearLayout>(R.id.mBlDevelopIndex)!!
        mBlFaceRecognition = view?.findViewById<BLLinearLayout>(R.id.mBlFaceRecognition)!!
        // The daily list is looked up inside statusLayout's content layout, not the root view. The
        // !! on statusLayout and contentLayout throw if either is null, while a missing
        // RecyclerView only skips the setup through the safe calls.
        val dailyNewDynamicList =
            statusLayout!!.contentLayout!!.findViewById<RecyclerView>(R.id.mRvDailyNewDynamic)
        dailyNewDynamicList?.layoutManager = LinearLayoutManager(hostContext)
        dailyNewDynamicList?.adapter = this.adapter
        // This runs after the views exist, so the title bar menu can be reached for the baby-count
        // check.
        updateMenuVisibility()
    }

    /**
     * Both pages start at 1. Until update changes nextPage, a load-more also requests page 1.
     */
    override fun createPageStrategy(): ListItem<*> = PageStrategy<DynamicCircleListBean>().apply {
        firstPage = 1
        nextPage = 1
    }

    override fun getToolbarMenuId(): Int = R.menu.menu_ins_baby

    private fun updateMenuVisibility() {
        val babyCount: Int = ParentSession.getInstance().getBabyCount()
        // The menu entry stays hidden for zero or one baby; onHiddenChanged checks it again
        // because the count can change while the fragment is hidden.
        getTitleBar()?.toolBar?.menu?.findItem(R.id.action_ins_baby)?.isVisible = babyCount > 1
    }

    override fun needsEventBus(): Boolean = true

    /**
     * The first load fetches the first page of the circle list and the daily new list.
     */
    override fun onDataLoad() {
        loadDynamics(true)
        loadNewDynamicCount()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadNewDynamicCount()
        loadDynamics(true)
    }

    /**
     * Load-more asks for the strategy's next page, but the daily new list is fetched whole again
     * each time.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        loadDynamics(false)
        loadNewDynamicCount()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Everything below runs only when the fragment becomes visible, not when it is hidden.
        if (!hidden) {
            updateMenuVisibility()

            val alphaIn = AlphaAnimation(0f, 1f)
            alphaIn.duration = 600
            alphaIn.fillAfter = true

            val alphaOut = AlphaAnimation(1f, 0f)
            alphaOut.duration = 600
            alphaOut.fillAfter = true

            // The guide has three pages, added in this order: evaluation, attendance, task. The
            // first two have no dismiss ids and close on any touch. The last closes only through
            // mTvIKnow and fades out with alphaOut.
            val builder = GuideBuilder(hostContext)
            builder.label = "one"

            // backgroundColor -671088640 is 0xD8000000, a translucent black
            val evaluationPage = GuidePage()
            evaluationPage.layoutRes = R.layout.circle_view_guide_evalution
            evaluationPage.clickToDismissIds = IntArray(0)
            evaluationPage.dismissOnTouch = true
            evaluationPage.backgroundColor = -671088640
            evaluationPage.attachTo(mBlNorvaRix, 1, 0, 0, null)
            builder.guidePages.add(evaluationPage)
            builder.listener = GuideListener()

            val attendancePage = GuidePage()
            attendancePage.layoutRes = R.layout.circle_view_guide_healthy_attendance
            attendancePage.clickToDismissIds = IntArray(0)
            attendancePage.dismissOnTouch = true
            attendancePage.backgroundColor = -671088640
            attendancePage.attachTo(mBlHealthAttence, 1, 0, 0, null)
            builder.guidePages.add(attendancePage)

            val taskPage = GuidePage()
            taskPage.layoutRes = R.layout.circle_view_guide_task
            taskPage.clickToDismissIds = intArrayOf(R.id.mTvIKnow)
            taskPage.dismissOnTouch = false
            taskPage.backgroundColor = -671088640
            taskPage.attachTo(mBlTask, 1, 0, 0, null)
            taskPage.exitAnimation = alphaOut
            builder.guidePages.add(taskPage)
            // With alwaysShow false, the stored show count for label "one" decides below whether
            // the guide appears.
            builder.alwaysShow = false

            if (TextUtils.isEmpty(builder.label)) {
                throw IllegalArgumentException("the param 'label' is missing, please call setLabel()")
            }
            val guideHelper = GuideHelper(builder)
            // Only shown while it has not been shown once yet, unless it is set to always show
            val shownCount = guideHelper.preferences.getInt(guideHelper.label, 0)
            if (guideHelper.alwaysShow || shownCount < 1) {
                // post puts the show task on parentView's message queue, so it runs after the
                // current callback returns. It also receives the count read from preferences.
                guideHelper.parentView.post(GuideShowTask(guideHelper, shownCount))
            }

            // Each time the fragment becomes visible, it starts a version check with the toast
            // extra set to false. It then reloads the first page and the daily list.
            val intent = Intent(hostContext, AppUpdateService::class.java)
            intent.action = "action_check_version"
            intent.putExtra("extra_show_toast", false)
            hostContext.startService(intent)
            loadDynamics(true)
            loadNewDynamicCount()
        }
    }

    override fun initData() {
        // Each "refresh_circle" event reloads the first page and the daily list. Binding to
        // ON_DESTROY ends the subscription when the fragment is destroyed.
        ToastUtils2.observe("refresh_circle")
            .compose(getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe {
            loadDynamics(true)
            loadNewDynamicCount()
        }
        // Each tile listener follows the same pattern: navigate through BabyIdFiller to a route
        // and push the result. The as cast throws if navigate returns null or something that is
        // not an ISupportFragment.
        ViewUtils.setClickListener(mBlNorvaRix) {
            addFragment(
                BabyIdFiller.navigate(
                    "/mireRix/NorvaRixFragment",
                    "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                ) as ISupportFragment
            )
        }
        ViewUtils.setClickListener(mBlHealthAttence) {
            addFragment(
                BabyIdFiller.navigate(
                    "/mireRix/HealthyFragment",
                    "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                ) as ISupportFragment
            )
        }
        ViewUtils.setClickListener(mBlTask) {
            addFragment(
                BabyIdFiller.navigate(
                    "/mireRix/PublishTaskFragment",
                    "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                ) as ISupportFragment
            )
        }
        ViewUtils.setClickListener(mBlInfo) {
            addFragment(
                BabyIdFiller.navigate(
                    "/mireRix/BaseInfoFragment",
                    "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                ) as ISupportFragment
            )
        }
        ViewUtils.setClickListener(mBlStudentLeave) {
            addFragment(
                BabyIdFiller.navigate(
                    "/mireRix/LeaveFragment",
                    "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                ) as ISupportFragment
            )
        }
        ViewUtils.setClickListener(mBlAttendanceDetails) {
            addFragment(
                BabyIdFiller.navigate(
                    "/mireRix/TimeCardStatisticsDetailFragment",
                    "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                ) as ISupportFragment
            )
        }
        ViewUtils.setClickListener(mBlGrowthReport) {
            addFragment(
                BabyIdFiller.navigate(
                    "/mireRix/BabyGrowthHome",
                    "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                ) as ISupportFragment
            )
        }
        ViewUtils.setClickListener(mBlDevelopIndex) {
            addFragment(
                BabyIdFiller.navigate(
                    "/mireRix/DevelopIndexFragment",
                    "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                ) as ISupportFragment
            )
        }
        ViewUtils.setClickListener(mBlFaceRecognition) {
            addFragment(
                BabyIdFiller.navigate(
                    "/mireRix/FaceDataFragment",
                    "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                ) as ISupportFragment
            )
        }

        (mAdapter as CircleListAdapter).onPraiseClickListener = { dynamicId: Int, type: Int ->
            if (type == 11) {
                // Only type 11 sends a praise request, and any other type does nothing. The
                // response goes to PraiseObserver, which is built from the same presenter.
                val dynamicPresenter = presenter as DynamicPresenter
                RxSchedulers.applySchedulers(
                    dynamicPresenter.model.loadPraise(dynamicId)
                        .compose(dynamicPresenter.view.getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                ).subscribe(PraiseObserver(dynamicPresenter))
            }
        }
        (mAdapter as CircleListAdapter).onImagesClickListener = { images: Array<String>, position: Int ->
            addFragment(
                Router.navigate(
                    "/common/common/ImageViewerFragment", MiscUtils.toBundle(
                        "extra_images" to images,
                        "extra_position" to position
                    ),
                    "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                ) as ISupportFragment
            )
        }
        (mAdapter as CircleListAdapter).onVideoClickListener = { videoUrl: String ->
            addFragment(
                Router.navigate(
                    "/common/VideoPlayerFragment",
                    MiscUtils.toBundle("extra_url" to videoUrl),
                    "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                ) as ISupportFragment
            )
        }
        // Item clicks on the daily list go to app.ForwardingCallback, built from this fragment and
        // 0. The image and video listeners above open the viewer with extra_images and
        // extra_position, and the player with extra_url.
        adapter.setOnItemClickListener(app.ForwardingCallback(this, 0))
    }

    /**
     * The item is read from mAdapter by position, not from the adapter parameter. If getItem
     * yields null, extra_dynamic is sent as null.
     */
    override fun onItemChildClick(adapter: w4.b_2<*, *>?, view: View?, position: Int) {
        val dynamicItem =
            (mAdapter as CircleListAdapter).getItem(position) as DynamicCircleListBean?
        addFragment(
            Router.navigate(
                "/mireRix/DynamicDetailFragment",
                MiscUtils.toBundle("extra_dynamic" to dynamicItem?.id),
                "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
            ) as ISupportFragment, 2
        )
    }

    /**
     * Only action_ins_baby is handled. The method returns false in every case, including after it
     * opens the screen.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.action_ins_baby) {
            addFragment(
                BabyIdFiller.navigate(
                    "/app/WelvaLixFragment",
                    "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                ) as ISupportFragment
            )
        }
        return false
    }

    override fun showPraise(bean: DynamicPraiseBean) {
        if (bean.flag == 1) {
            loadDynamics(true)
        } else {
            loadDynamics(true)
        }
    }

    /**
     * Without valid session ids no request is made, and the daily list keeps its current contents.
     */
    private fun loadNewDynamicCount() {
        if (ParentSession.getInstance().hasValidIds()) {
            val dynamicPresenter = presenter as DynamicPresenter
            RxSchedulers.applySchedulers(
                dynamicPresenter.model.loadNewDynamics()
                    .compose(dynamicPresenter.view.getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
            ).subscribe(NewDynamicObserver(dynamicPresenter))
        }
    }

    /**
     * firstPage picks the page number. For example, true requests strategy.firstPage (1 here), and
     * false requests strategy.nextPage.
     */
    internal fun loadDynamics(firstPage: Boolean) {
        if (ParentSession.getInstance().hasValidIds()) {
            val dynamicPresenter = presenter as DynamicPresenter
            val strategy = pageStrategy as PageStrategy<*>
            val page = if (firstPage) strategy.firstPage else strategy.nextPage
            // 20 items per page
            val circleList = RxSchedulers.applySchedulers(
                dynamicPresenter.model.loadCircleList(page, 20)
                    .compose(dynamicPresenter.view.getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
            )
            // firstPage goes to the observer with the view, so the result can be applied as a
            // replacement or as an append.
            val dynamicView = dynamicPresenter.view
            circleList.subscribe(CircleListObserver(dynamicPresenter, firstPage, dynamicView))
        }
    }

    override fun showNewDynamics(list: List<DailyNewDynamicBean>) {
        // These views are looked up on every call and may be null if the fragment's view is gone,
        // which is why only safe calls touch them.
        val mTvNewDynamicText: BLTextView? = view?.findViewById(R.id.mTvNewDynamicText)
        val mDivider3: View? = view?.findViewById(R.id.mDivider3)
        if (list.isNotEmpty()) {
            val data = adapter.data
            // The identity check matters when list is the adapter's own data list. Clearing it
            // first would empty the source before addAll, leaving the daily list blank.
            if (list !== data) {
                data.clear()
                adapter.data.addAll(list)
            }
            // A non-empty result shows the header text and divider and sets the status layout's
            // status to 1.
            adapter.notifyDataSetChanged()
            mTvNewDynamicText?.visibility = View.VISIBLE
            mDivider3?.visibility = View.VISIBLE
            statusLayout!!.status = 1
        } else {
            val data = adapter.data
            if (list !== data) {
                data.clear()
                adapter.data.addAll(list)
            }
            adapter.notifyDataSetChanged()
            if (mTvNewDynamicText != null) {
                ViewUtils.setVisible(mTvNewDynamicText, true)
            }
            if (mDivider3 != null) {
                ViewUtils.setVisible(mDivider3, true)
            }
        }
    }

    override fun showCircleList(list: List<DynamicCircleListBean>, firstPage: Boolean) {
        if (firstPage) {
            val circleAdapter = mAdapter as CircleListAdapter
            val data = circleAdapter.data
            // The identity check has the same reason as in showNewDynamics: clearing the adapter's
            // own list first would wipe the items that are about to be added.
            if (list !== data) {
                data.clear()
                circleAdapter.data.addAll(list)
            }
            circleAdapter.notifyDataSetChanged()
        } else {
            (mAdapter as CircleListAdapter).addData(list)
        }
        // An empty first page shows the empty state; an empty result on any page leaves the
        // page strategy unchanged.
        if (list.isEmpty()) {
            if (firstPage) statusLayout!!.showEmpty(R.drawable.ic_empty_0, "暂无班级圈内容!")
        } else {
            (pageStrategy as PageStrategy<*>).update(CollectionUtils.copy(mAdapter!!.data), firstPage)
        }
        // finishRefresh is called for every result, empty or not. The !! throws if mRefreshLayout
        // is null.
        ToastUtils2.finishRefresh(mRefreshLayout!!, list, firstPage)
    }

    override fun getTitleBar(): TitleBar? = mTitleBar

    /**
     * requireNonNull throws a NullPointerException before any loading if getFragmentDelegate2
     * returns null.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        Objects.requireNonNull(getFragmentDelegate2())
        loadDynamics(true)
        loadNewDynamicCount()
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
