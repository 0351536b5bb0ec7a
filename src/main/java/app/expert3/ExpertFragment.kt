/*
 * Shows the expert page: a vertical list of experts, a two-column grid of courses and a live
 * broadcast image. initViews attaches the two lazy adapters and asks ExpertPresenter to load data.
 * The presenter then calls showExpert, which copies the lists into those same adapters and binds
 * the live image. initData wires the two "more" buttons and the adapter callbacks. Each time the
 * fragment is shown again, it checks for an app version and reloads.
 */
package app.expert3

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.CallbackHandler
import app.DelegatingCallback
import app.course2.CourseAdapter
import app.mvp.Presenter
import app.pay.MiscUtils
import app.ui.BaseSwipeBackFragment
import router.BabyIdFiller
import app.function.Router
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.noober.background.view.BLImageView
import com.noober.background.view.BLTextView
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.ExpertBean
import com.dalnevia.parent.ui.service.AppUpdateService
import app.util.ToastUtils2
import com.dalnevia.parent.fragmentation.ISupportFragment
import app.util.ViewUtils

/**
 * 专家
 */
@Route(path = "/expert/ExpertFragment")
class ExpertFragment : BaseSwipeBackFragment(), ExpertView {

    override fun initData() {
        // Tapping "more courses" opens CourseFragment, resolved through BabyIdFiller, and starts
        // it on this fragment's stack.
        ViewUtils.click(requireView().findViewById<BLTextView>(R.id.mTvMoreCourse)) {
            val fragment =
                BabyIdFiller.navigate(
                    "/expert/CourseFragment",
                    "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                ) as ISupportFragment
            start(fragment)
        }
        // Item clicks on the expert list go through a CallbackHandler that holds this fragment.
        proficientAdapter.onItemClickListener =
            CallbackHandler(
                this,
                6
            )
        courseAdapter.b_4 =
            DelegatingCallback(this, 14)

        // Tapping "more experts" opens ExpertMoreFragment with the bundle that
        // MiscUtils.toBundle() builds from no pairs.
        ViewUtils.click(requireView().findViewById<BLTextView>(R.id.mTvExpertMore)) {
            val fragment =
                Router.navigate(
                    "/expert/ExpertMoreFragment",
                    MiscUtils.toBundle(),
                    "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                ) as ISupportFragment
            start(fragment)
        }
    }

    override fun getRootLayout(): Any = R.layout.expert_fragment_expert

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        // The WeChat API object is created and registered with wxAppId each time the views are
        // built.
        wxApi = WXAPIFactory.createWXAPI(hostContext, null)
        wxApi.registerApp(wxAppId)
        (presenter as ExpertPresenter).loadExperts()

        // The experts use a vertical, non-reversed list.
        requireView().findViewById<RecyclerView>(R.id.mRvExpertList).apply {
            layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(
                    hostContext,
                    androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,
                    false
                )
            adapter = proficientAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.mRvCourseList).apply {
            // The courses use a grid two columns wide.
            layoutManager = androidx.recyclerview.widget.GridLayoutManager(
                hostContext,
                2
            )
            adapter = courseAdapter
        }
    }

    /**
     * Acts only when the fragment is shown again (not hidden): it starts a version check with the
     * toast turned off and reloads the experts.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            Intent(hostContext, AppUpdateService::class.java).apply {
                action = "action_check_version"
                putExtra("extra_show_toast", false)
                hostContext.startService(this)
            }
            (presenter as ExpertPresenter).loadExperts()
        }
    }


    /**
     * liveId is read once here, so the click handler set below opens the live item from this
     * response. It is null when liveInfo is absent.
     */
    override fun showExpert(data: ExpertBean) {
        val liveId = data.liveInfo?.id
        // A null or empty course list keeps whatever the adapter already shows.
        if (!data.courseList.isNullOrEmpty()) {
            val courseList = data.courseList
            if (courseList != null) {
                // If the incoming list is the adapter's own list, clearing it first would also
                // empty the source. So items are copied only when the two lists are different
                // objects, and the adapter is refreshed either way.
                if (courseList !== courseAdapter.data) {
                    courseAdapter.data.clear()
                    courseAdapter.data.addAll(courseList)
                }
                courseAdapter.notifyDataSetChanged()
            }
        }
        // The expert list follows the same rules as the course list: it is skipped when null or
        // empty, and copied only when it is a different object.
        if (!data.proficientList.isNullOrEmpty()) {
            val proficientList = data.proficientList
            if (proficientList != null) {
                if (proficientList !== proficientAdapter.data) {
                    proficientAdapter.data.clear()
                    proficientAdapter.data.addAll(proficientList)
                }
                proficientAdapter.notifyDataSetChanged()
            }
        }
        // Glide shows place_bg until liveImage loads.
        Glide.with(hostContext).load(data.liveImage).placeholder(R.drawable.place_bg)
            .into(requireView().findViewById<BLImageView>(R.id.mIvLive_Broadcast))
        // This click is wired again on every showExpert call, using that call's liveId.
        ViewUtils.click(requireView().findViewById<BLImageView>(R.id.mIvLive_Broadcast)) {
            val fragment =
                Router.navigate(
                    "/expert/LiveDetailFragment",
                    MiscUtils.toBundle(
                        "extra_expert_detail" to liveId
                    ),
                    "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
                ) as ISupportFragment
            start(fragment)
        }
    }


    private val wxAppId = "YOUR_WECHAT_APP_ID"
    lateinit var wxApi: IWXAPI
    /**
     * Both adapters are created on first access, whether that comes from initViews, initData or
     * showExpert, so every caller shares one instance.
     */
    internal val courseAdapter: CourseAdapter by lazy { CourseAdapter() }
    internal val proficientAdapter: ExpertAdapter by lazy { ExpertAdapter() }

    /**
     * Only messages whose what equals this value are treated as payment results.
     */
    private val msgWhatPay = 1

    /**
     * Handles a payment result posted as a map of "resultStatus", "result" and "memo".
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // obj must be a Map, or the cast throws. Only the "resultStatus" entry affects the
            // outcome.
            if (msg.what == msgWhatPay) {
                var resultStatus: String? = null
                val payResult = msg.obj as Map<String, String>
                for (key in payResult.keys) {
                    if (TextUtils.equals(key, "resultStatus")) {
                        resultStatus = payResult[key]
                    } else if (TextUtils.equals(key, "result")) {
                        val result = payResult[key]
                    } else if (TextUtils.equals(key, "memo")) {
                        val memo = payResult[key]
                    }
                }
                // Only the exact string "9000" shows the success toast. A missing status or any
                // other value shows the failure toast.
                if (resultStatus == "9000") {
                    ToastUtils2.show("成功")
                } else {
                    ToastUtils2.show("付款失败")
                }
            }
        }
    }

    /**
     * initViews and onHiddenChanged cast presenter to ExpertPresenter, so it must be the one
     * returned here.
     */
    override fun createPresenter(): Presenter = ExpertPresenter(this)

    companion object {
        internal const val POSITION = 0
    }
}
