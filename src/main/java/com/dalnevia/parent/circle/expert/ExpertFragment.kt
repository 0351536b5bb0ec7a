/*
 * Shows the expert screen, starts payments and checks for app updates. initView registers the
 * WeChat API, asks the presenter for expert data and attaches the expert list and the course grid.
 * obtainExpertSuccess then fills both adapters and the live banner. The click handlers from
 * initListener open other fragments through RouteNavigator. An Alipay order string is paid on a
 * worker thread, and the result returns to mHandler as an SDK_PAY_FLAG message. A WeChat payment
 * builds a PayReq and sends it through the api that initView set up.
 */
package com.dalnevia.parent.circle.expert

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import c.g.a.b_2
import com.dalnevia.parent.R
import app.util.ToastUtils2
import com.dalnevia.parent.lib.utils.setOnClickListener4
import com.dalnevia.parent.pay.alipay.PayResult
import com.dalnevia.parent.router.navigation.RouteNavigator
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dalnevia.parent.circle.adapter.ExpertAdapter
import com.dalnevia.parent.circle.adapter.ExpertCourseAdapter
import com.dalnevia.parent.model.mine.ExpertBean
import com.dalnevia.parent.model.mine.WeChatPayInfoBean
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.service.AppUpdateService
import kotlinx.android.synthetic.main.expert_fragment_expert.*

@Route(path = "/circle/expert/ExpertFragment")
class ExpertFragment : SupportMvpFragment<ExpertPresenter>(), ExpertView {

    // Lazy, so the click handlers and the RecyclerView share one instance, made on first access.
    private val mAdapter by lazy { ExpertCourseAdapter() }

    private val mExpertAdapter by lazy { ExpertAdapter() }

    // Assigned in initView; calling obtainWeChatPayInfoSuccess before that throws
    // UninitializedPropertyAccessException.
    private lateinit var api: IWXAPI

    // Used for registerApp and copied into every PayReq, so both always carry the same id.
    private val appID = "YOUR_WECHAT_APP_ID"

    // Tags the Alipay result message so handleMessage can route it; messages with any other what
    // value are ignored.
    private val SDK_PAY_FLAG = 1

    var payStatus = 0


    /**
     * 检查版本更新
     */
    private fun checkVersion(showToast: Boolean = false) {
        // The show-toast flag travels as an extra to AppUpdateService under the action
        // "action_check_version".
        val i = Intent(mContext, AppUpdateService::class.java)
        i.action = "action_check_version"
        i.putExtra("extra_show_toast", showToast)
        mContext.startService(i)
    }

    fun obtainWeChatOrder(data: String) {


    }

    // payV2 blocks until the payment ends, so it runs on its own thread, and the result goes back
    // through mHandler.
    private fun toAliPay(orderInfo: String) {
        val payRunnable = Runnable {
            // 构造PayTask 对象
            val alipay = PayTask(mContext)
            // 调用支付接口，获取支付结果
            val result1 = alipay.payV2(orderInfo, true)

            val msg = Message().apply {
                what = SDK_PAY_FLAG
                obj = result1
            }
            // Hands the result map to the handler's thread, which shows the toast.
            mHandler.sendMessage(msg)
        }

        // Each call starts a new thread; no thread is reused between payments.
        val payThread = Thread(payRunnable)

        payThread.start()
    }

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // The cast relies on msg.obj being the map that payV2 returned in toAliPay.
                    val payResult = PayResult(
                        msg.obj as Map<String, String>
                    )
                    val resultStatus = payResult.resultStatus

                    // Only the exact status string "9000" counts as success; every other value,
                    // null included, shows the failure toast.
                    if (resultStatus == "9000") {
                        ToastUtils2.showToast("成功")
                    } else {
                        ToastUtils2.showToast("付款失败")
                    }
                }
            }
        }
    }


    override fun initListener() {
        super.initListener()

        mIvTeltaRix.setOnClickListener4 {
            startBrotherFragment(RouteNavigator.getFragment("/test/TeltaRixFragment"))
        }

        mTvMoreCourse.setOnClickListener4 {
            startBrotherFragment(RouteNavigator.getFragment("/course/CourseFragment"))
        }

        mExpertAdapter.f0 { adapter, view, position ->
            val bean = mExpertAdapter.getItem(position)
            // A position with no item is ignored, so nothing opens.
            if (null == bean) return@f0
            startBrotherFragment(
                RouteNavigator.getFragmentWithArgs(
                    "/circle/expert/detail/ExpertDetailFragment",
                    "extra_expert_detail" to bean
                )
            )
        }

        mAdapter.f0 { adapter, view, position ->
            val bean = mAdapter.getItem(position)
            // Navigation still happens when the item is missing, and the id passed is then null.
            val id = bean?.id
            startBrotherFragment(
                RouteNavigator.getFragmentWithArgs(
                    "/expert/course/boutique/details/CourseDetailsFragment",
                    "course_details_id" to id
                )
            )
        }

        mTvExpertMore.setOnClickListener4 {
            startBrotherFragment(RouteNavigator.getFragmentWithArgs("/expertmore/ExpertMoreFragment"))
        }
    }


    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)
        api = WXAPIFactory.createWXAPI(mContext, null)
        // 将该appId注册到微信
        api.registerApp(appID)
        // The response arrives later in obtainExpertSuccess, which fills the adapters attached
        // below.
        mPresenter.obtainExpert()
        mRvExpertList.layoutManager = LinearLayoutManager(mContext)
        mRvExpertList.adapter = mExpertAdapter
        // Two columns, so the courses fill the grid in pairs.
        mRvCourseList.layoutManager = GridLayoutManager(mContext, 2)
        mRvCourseList.adapter = mAdapter
    }



    override fun obtainExpertSuccess(data: ExpertBean) {
        // Captured here so the banner's click handler uses this response's id, or null when
        // liveInfo is absent.
        val liveId = data.liveInfo?.id
        ToastUtils2.ifNotEmpty(data.courseList) {
            data.courseList?.let { mAdapter.X(it) }
        }
        ToastUtils2.ifNotEmpty(data.proficientList) {
            data.proficientList?.let { mExpertAdapter.X(it) }
        }
        b_2.v(mContext).s(data.liveImage).V(R.drawable.place_bg).u0(mIvLive_Broadcast)
        // Each successful response replaces the previous listener, so clicks use the newest
        // liveId.
        mIvLive_Broadcast.setOnClickListener4 {
            startBrotherFragment(
                RouteNavigator.getFragmentWithArgs(
                    "/livedetail/LiveDetailFragment",
                    "extra_expert_detail" to liveId
                )
            )
        }
    }


    fun obtainAliPayInfoSuccess(data: String) {
        toAliPay(data)
    }


    fun obtainWeChatPayInfoSuccess(data: WeChatPayInfoBean) {
        // Every field comes from the server bean except appId, which comes from the value
        // registered in initView.
        val request = PayReq()
        request.appId = appID
        request.partnerId = data.partnerId
        request.prepayId = data.prepayId
        request.packageValue = data.pkg
        request.nonceStr = data.nonceStr
        request.timeStamp = data.timestamp
        request.sign = data.sign
        api.sendReq(request)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs each time the fragment becomes visible again, and passes false so no toast is
        // shown.
        if (!hidden) {
            checkVersion(false)
        }
    }


    override fun initPresenter(): ExpertPresenter {
        return ExpertPresenter(this)
    }

    override fun initRootContainer(): Int? {
        return R.layout.expert_fragment_expert
    }


}
