/*
 * Shows one daily evaluation of a child in a fragment and lets the parent comment, reply and share
 * it. initView binds the views and picks the id, onEnterAnimationEnd asks
 * DailyEvaluationDetailPresenter to load that id, and the presenter calls back into
 * obtainNorvaRixDetailSuccess, addCommentSuccess or replyCommentSuccess. refreshUI fills the
 * screen from a NorvaRixDetailBean and also stores shareName, shareUrl, dayTime and shareH5BabyId.
 * The share menu later reads those fields to build a WeChat web-page message. mShareItem is set in
 * initTitleBar and must exist before the detail result arrives.
 */
package com.dalnevia.parent.student.evaluation.detail

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import c.w.a.e
import core.app.base.lib.account.AccountManager
import client.shared.app.lib.config.H5UrlProvider
import app.util.DateUtils
import app.view.disableItemAnimator
import client.shared.app.lib.util.getScreenWidth
import app.util.hasText
import app.view.hide
import app.util.isNotNullOrEmpty
import app.view.onClick
import app.view.setSize
import app.view.show
import com.dalnevia.parent.router.navigation.RouteNavigator
import com.dalnevia.parent.R
import client.shared.app.student.evaluation.detail.DailyEvaluationDetailPresenter
import client.shared.app.student.evaluation.detail.DailyEvaluationDetailView
import client.shared.app.ui.dialog.InputDialog
import client.shared.app.ui.dialog.ShareDialog
import app.util.ImageLoader
import com.dalnevia.parent.ui.dialog.showDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.toast.ToastUtils
import com.noober.background.view.BLImageView
import com.noober.background.view.BLTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dalnevia.parent.lib.utils.SpacesItemDecoration
import com.dalnevia.parent.model.mine.Account
import com.dalnevia.parent.model.mine.NorvaRix
import com.dalnevia.parent.model.mine.NorvaRixDetailBean
import com.dalnevia.parent.model.mine.ReplyCommentList
import com.dalnevia.parent.model.mine.ThermographyItemBean
import com.dalnevia.parent.sketch.SketchImageView
import com.dalnevia.parent.student.adapter.NorvaRixCommentAdapter
import com.dalnevia.parent.student.adapter.DailyHealthAdapter
import com.dalnevia.parent.student.adapter.GrowthHandbookDetailAdapter
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.widget.TitleBar
import me.jessyan.autosize.utils.AutoSizeUtils
import java.io.ByteArrayOutputStream

/**
 * Registered as an ARouter destination under this path, so other screens reach it by route string
 * rather than by class.
 */
@Route(path = "/evaluation/detail/NorvaRixDetailFragment")
class NorvaRixDetailFragment : SupportMvpFragment<DailyEvaluationDetailPresenter>(), DailyEvaluationDetailView {

    /**
     * Inflates the share menu; its action_share item is looked up in initTitleBar and toggled per
     * result.
     */
    override fun getMenuRes(): Int = R.menu.menu_share

    override fun getTitleBar() = view?.findViewById<TitleBar>(R.id.mTitleBar)

    /**
     * The load starts only after the enter animation ends, and uses currentId, which initView must
     * already have set.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        mPresenter.loadDetail(currentId)
    }

    fun obtainCommentListSuccess(commentList: MutableList<ReplyCommentList>) {
    }

    /**
     * The presenter returns the whole comment list, so the adapter is replaced rather than
     * appended to.
     */
    override fun addCommentSuccess(commentList: MutableList<ReplyCommentList>) {
        ToastUtils.show("评论成功")
        mNorvaRixCommentAdapter.setList(commentList)
    }

    override fun replyCommentSuccess(commentList: MutableList<ReplyCommentList>) {
        ToastUtils.show("回复成功")
        mNorvaRixCommentAdapter.setList(commentList)
    }

    /**
     * Chooses between the data view and the empty view, and shows the share item only when there
     * is real data to share.
     */
    override fun obtainNorvaRixDetailSuccess(data: NorvaRixDetailBean) {
        // Here evaluateId is text: null, empty or the string "0" all count as no evaluation.
        if (data.evaluateId.isNotNullOrEmpty() && data.evaluateId != "0") {
            mShareItem.isVisible = true
            mSrlShowDataView.show()
            refreshUI(data)
            mClShowNoDataView.hide(true)
        } else {
            mShareItem.isVisible = false
            mClShowNoDataView.show()
            mSrlShowDataView.hide(true)
        }
    }

    /**
     * If no evaluation was passed in, an empty NorvaRix is used so that later reads do not
     * need null checks.
     */
    val mNorvaRix: NorvaRix by lazy {
        arguments?.getParcelable<NorvaRix>("extra_daily_evaluation") ?: NorvaRix()
    }
    /**
     * Fallback id read from the arguments; it defaults to 0 when there are no arguments.
     */
    private val mTaskId: Int by lazy { arguments?.getInt("extra_business_id") ?: 0 }
    /**
     * Id sent to loadDetail, addComment and replyComment; set once in initView.
     */
    internal var currentId = 0
    /**
     * Created in initView; stays null if the fragment never reaches initView, and every share send
     * is skipped then.
     */
    var wxapi: IWXAPI? = null
    private val appId = "YOUR_WECHAT_APP_ID"
    /**
     * Day of the evaluation as yyyy-MM-dd, used as classDay in the shared link; stays empty until
     * refreshUI sees a createTime and a non-zero babyId.
     */
    var dayTime : String = ""
    var shareName : String = ""
    var shareH5BabyId = 0
    /**
     * URL of the first attachment, used only as the share thumbnail source; empty means the
     * bundled icon is used.
     */
    private var shareUrl: String = ""
    /**
     * Marker text the server uses for a missing value; the meal, water, toilet and sleep fields
     * show "--" instead when they equal it.
     */
    private val mNoDataText = "暂无数据"
    /**
     * One comment adapter lives for the whole fragment, so later results only swap its list.
     */
    private val mNorvaRixCommentAdapter: NorvaRixCommentAdapter by lazy { NorvaRixCommentAdapter() }

    /**
     * Holds the temperature readings after the first one.
     */
    private val healthAdapter: DailyHealthAdapter by lazy { DailyHealthAdapter() }

    private lateinit var mSrlShowDataView: SmartRefreshLayout
    private lateinit var mClShowNoDataView: ConstraintLayout

    private lateinit var mTvBabyName: BLTextView
    private lateinit var mIvDailyHead: SketchImageView
    private lateinit var mTvDateTime: BLTextView
    private lateinit var mTvHealthStatusText: BLTextView
    private lateinit var mTvHealthStatus: BLTextView
    private lateinit var mTvTemp: BLTextView
    private lateinit var mTvEatStatus: BLTextView
    private lateinit var mTvDrinkStatus: BLTextView
    private lateinit var mTvWCStatus: BLTextView
    private lateinit var mTvSleepStatus: BLTextView
    private lateinit var mTvSleepTime: BLTextView
    private lateinit var mTvSleepText: BLTextView
    private lateinit var mTvTeacherName: AppCompatTextView
    private lateinit var mTvContent: AppCompatTextView
    private lateinit var mTvMarvellous: AppCompatTextView
    private lateinit var mIvMarvellous: BLImageView
    private lateinit var mTvComment: BLTextView
    private lateinit var mTvDetailTitle: AppCompatTextView
    private lateinit var mTvDaily: AppCompatTextView
    private lateinit var mIvHealthIcon: BLImageView
    private lateinit var mRvCommentList: RecyclerView
    private lateinit var mRvList: RecyclerView
    private lateinit var mIvVideo: SketchImageView
    private lateinit var mIvVideoIcon: AppCompatImageView
    private lateinit var mRvHealthTemp: RecyclerView

    /**
     * bitmap转byte
     */
    private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        // Encodes as PNG, so the quality value 100 has no effect on the bytes.
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        // Recycling is optional because the caller may still own the bitmap; both callers here
        // pass false.
        if (needRecycle) {
            bmp.recycle()
        }
        val result: ByteArray = output.toByteArray()
        // A failed close is only logged, since the bytes have already been copied into result.
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 刷新界面
     */
    @SuppressLint("SetTextI18n")
    private fun refreshUI(norvaRixDetailBean: NorvaRixDetailBean) {
        // Records the name used in the share description as well as showing it.
        mTvBabyName.text = norvaRixDetailBean.babyRealName
        mTvContent.text = norvaRixDetailBean.content
        shareName = norvaRixDetailBean.babyRealName
        val attachList = norvaRixDetailBean.attachList
        // No attachments means no thumbnail URL for sharing.
        if (attachList?.size == 0) {
            shareUrl = ""
        } else{
            shareUrl = attachList?.get(0)?.attach_url.toString()
        }

        // Takes characters 5 to 9 of createTime, so a value laid out as yyyy-MM-dd HH:mm:ss shows
        // as MM-dd.
        if (norvaRixDetailBean.createTime.isNotNullOrEmpty()){
            mTvDateTime.text = norvaRixDetailBean.createTime.substring(5,10)
        }

        // Both values feed the shared link, so they are updated together and only when both are
        // present.
        if (norvaRixDetailBean.createTime.isNotNullOrEmpty() && norvaRixDetailBean.babyId != 0){
            dayTime = DateUtils.format(DateUtils.parse(norvaRixDetailBean.createTime),"yyyy-MM-dd")
            shareH5BabyId = norvaRixDetailBean.babyId
        }

        val replyList = norvaRixDetailBean.replyList
        // A null replyList leaves the comments already shown in place.
        if (replyList != null) {
            mNorvaRixCommentAdapter.setList(replyList)
        }

        // Placeholder text when the server sends no teacher name.
        if (norvaRixDetailBean.teacherRealName.isEmpty()) {
            mTvTeacherName.text = "老师:--(--老师)"
        } else {
            mTvTeacherName.text = "老师:${norvaRixDetailBean.teacherRealName}" + "(${norvaRixDetailBean.teacherNickName}老师)"
        }

        val thermographyList = norvaRixDetailBean.thermographyList
        // The first reading is the headline temperature; with no readings it shows "--".
        if (thermographyList.isNullOrEmpty()) {
            mTvTemp.text = "--"
        } else {
            mTvTemp.text = "${thermographyList[0]?.temperature}"
        }

        if (thermographyList != null) {
            // Readings after the first go to the list, each tagged with the full count; with 4
            // readings the list gets 3 items whose listSize is 4. With one reading the list is
            // left unchanged.
            if (thermographyList.size > 1) {
                val size = thermographyList.size
                val arrayList = ArrayList<ThermographyItemBean>()
                thermographyList.subList(1,size)?.onEach {
                    it.listSize = size
                    arrayList.add(it)
                }

                if (arrayList.size > 0){
                    healthAdapter.setList(arrayList)
                }
            }
        }

        if (norvaRixDetailBean.havingDinner == mNoDataText) {
            mTvEatStatus.text = "--"
        } else {
            mTvEatStatus.text = norvaRixDetailBean.havingDinner
        }

        if (norvaRixDetailBean.drinkingWater == mNoDataText) {
            mTvDrinkStatus.text = "--"
        } else {
            mTvDrinkStatus.text = norvaRixDetailBean.drinkingWater
        }

        if (norvaRixDetailBean.defecation == mNoDataText) {
            mTvWCStatus.text = "--"
        } else {
            mTvWCStatus.text = norvaRixDetailBean.defecation
        }

        // Sleep text longer than three characters is cut to a number and shown with the unit
        // label; shorter text is shown as it comes and the unit label is hidden.
        if (norvaRixDetailBean.sleep == mNoDataText) {
            mTvSleepStatus.text = "--"
        } else if (norvaRixDetailBean.sleep.length > 3){
            // Keeps the leading digits and dots, so "2.5小时" becomes "2.5".
            val sleep = norvaRixDetailBean.sleep.takeWhile { it.isDigit() || it == '.' }
            // Keeps at least three characters, or up to one digit after the dot, capped at the
            // length: "2.5" stays "2.5", "12.75" becomes "12.7", and "10" stays "10" because the
            // cap is 2.
            mTvSleepStatus.text = sleep.substring(0, maxOf(3, sleep.indexOf('.') + 2).coerceAtMost(sleep.length))
            mTvSleepText.show()
        } else{
            mTvSleepStatus.text = norvaRixDetailBean.sleep
            mTvSleepText.hide(false)
        }

        // Shows the sleep span as HH:mm~HH:mm only when both ends are known.
        if (norvaRixDetailBean.startSleepTime.isNotNullOrEmpty() && norvaRixDetailBean.endSleepTime.isNotNullOrEmpty()) {
            mTvSleepTime.text = "${DateUtils.format(DateUtils.parse(norvaRixDetailBean.startSleepTime), "HH:mm")}~${DateUtils.format(DateUtils.parse(norvaRixDetailBean.endSleepTime), "HH:mm")}"
        } else {
            mTvSleepTime.text = "--~--"
        }

        if (norvaRixDetailBean.babyHeadUrl.isNotNullOrEmpty()){
            ImageLoader.load(mIvDailyHead, norvaRixDetailBean.babyHeadUrl)
        }

        // Codes 1, 2 and 3 each set their own label, icon and colour for both status texts; any
        // other code shows "--" with the green icon.
        when (norvaRixDetailBean.healthStatus) {
            1 -> {
                mTvHealthStatus.text = "病退"
                mIvHealthIcon.setImageResource(R.drawable.icon_health_red)
                mTvHealthStatus.setTextColor(Color.parseColor("#E35C53"))
                mTvHealthStatusText.setTextColor(Color.parseColor("#E35C53"))
            }
            2 -> {
                mTvHealthStatus.text = "健康"
                mIvHealthIcon.setImageResource(R.drawable.icon_health_green)
                mTvHealthStatus.setTextColor(Color.parseColor("#62B9AC"))
                mTvHealthStatusText.setTextColor(Color.parseColor("#62B9AC"))
            }
            3 -> {
                mTvHealthStatus.text = "微恙"
                mIvHealthIcon.setImageResource(R.drawable.icon_health_yellow)
                mTvHealthStatus.setTextColor(Color.parseColor("#ECA159"))
                mTvHealthStatusText.setTextColor(Color.parseColor("#ECA159"))
            }
            else -> {
                mTvHealthStatus.text = "--"
                mIvHealthIcon.setImageResource(R.drawable.icon_health_green)
            }
        }
        // The media area has three forms: hidden when there are no attachments, one square video
        // cover when the first attachment has type 2, or an image grid otherwise.
        if (attachList.isNullOrEmpty()){
            mIvVideo.hide()
            mIvVideoIcon.hide()
            mRvList.hide()
            mIvMarvellous.hide()
            mTvMarvellous.hide()
        } else if (attachList[0].attach_type == 2){
            mIvVideo.show()
            mIvVideoIcon.show()
            mTvMarvellous.show()
            mIvMarvellous.show()
            mRvList.hide()

            // The cover is made square at screen width minus 25dp on each side; on a 1080px screen
            // where 25dp is 75px it is 930 by 930.
            val screenWidth = getScreenWidth(mContext) - 2 * AutoSizeUtils.dp2px(mContext, 25f)
            mIvVideo.setSize(screenWidth,screenWidth)

            // A cover URL passed in through the arguments takes priority over the one in the
            // detail.
            if (!mNorvaRix.coverUrl.hasText()) {
                ImageLoader.loadCover(mIvVideo, norvaRixDetailBean.coverUrl)
            }else{
                ImageLoader.loadCover(mIvVideo, mNorvaRix.coverUrl)
            }

            // Tapping the cover opens the player with the first attachment's URL.
            mIvVideo onClick {
                startBrotherFragment(RouteNavigator.createFragment(
                    "/video/VideoPlayerFragment", "extra_url" to attachList[0].attach_url))
            }
        } else {
            mIvVideo.hide()
            mIvVideoIcon.hide()
            mRvList.show()
            mTvMarvellous.show()
            mIvMarvellous.show()
            mRvList.disableItemAnimator()
            mRvList.layoutManager = GridLayoutManager(mContext, 3)
            // refreshUI can run more than once, so the spacing decoration is added only the first
            // time to keep gaps from stacking.
            if (mRvList.itemDecorationCount == 0) {
                mRvList.addItemDecoration(SpacesItemDecoration(AutoSizeUtils.dp2px(mContext, 1f), 3))
            }
            // A new grid adapter is made for each result.
            val mAdapter = GrowthHandbookDetailAdapter()
            mRvList.adapter = mAdapter

            val list = attachList.map { it.attach_url }
            mAdapter.setList(list)

            // The viewer gets every image URL in the grid plus the tapped index, so it opens on
            // that image.
            mAdapter.setOnItemClickListener { _, _, position ->
                var imagesUrl = mAdapter.data.toTypedArray()

                startBrotherFragment(RouteNavigator.createFragment(
                    "/account/common/ImageViewerFragment",
                    "extra_images" to imagesUrl, "extra_position" to position))
            }
        }
    }

    override fun initTitleBar() {
        super.initTitleBar()
        // The !! makes a missing share item fail here, at setup, not later when a result arrives.
        val item = getTitleBar()?.toolBar?.menu?.findItem(R.id.action_share)
        mShareItem = item!!
    }

    private lateinit var mShareItem: MenuItem

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_share -> {
                // The ShareDialog gets two callbacks, one sending to a chat (scene 0) and one to
                // the timeline (scene 1).
                e.a(mContext)
                    .d(true)
                    .e(true)
                    .a(ShareDialog(mContext)
                        .onShareToFriend {
                            // When the SDK object exists, the share stops with a toast if the app
                            // is not installed; when it is null, shareToWeChat is still called and
                            // the send is skipped there.
                            if (wxapi != null) {
                                var blSupportWXAPI: Boolean? = wxapi?.isWXAppInstalled
                                if (!blSupportWXAPI!!) {
                                    ToastUtils.show("您未安装微信!")
                                    return@onShareToFriend
                                }
                            }
                            shareToWeChat(shareUrl, 0)
                        }.onShareToTimeline {
                            if (wxapi != null) {
                                var blSupportWXAPI: Boolean? = wxapi?.isWXAppInstalled
                                if (!blSupportWXAPI!!) {
                                    ToastUtils.show("您未安装微信!")
                                    return@onShareToTimeline
                                }
                            }
                            shareToWeChat(shareUrl, 1)
                        })
                    .A()
            }
        }
        return super.onMenuItemClick(item)
    }

    //分享内容到微信
    private fun shareToWeChat(url: String, wxSceneSession: Int) {
        // Every path builds the same link, title and description; only the thumbnail source
        // changes.
        if (url.isNotNullOrEmpty()) {
            Glide
                .with(this)
                .asBitmap()
                .load(url)
                .into(object : SimpleTarget<Bitmap>(100, 100) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val webPage = WXWebpageObject()
                        // The shared link points at the web page for this baby and day, built from
                        // shareH5BabyId and dayTime as refreshUI left them.
                        webPage.webpageUrl =
                            "${H5UrlProvider.baseUrl()}" + "/dayEvaluate?babyId=${shareH5BabyId}&classDay=${dayTime}"
                        //初始化WXMediaMessage 对象，填写标题、描述
                        val msg = WXMediaMessage(webPage)
                        msg.title = "缤纷童年，快乐成长 "

                        msg.description = "${shareName}宝贝的精彩一天"

                        msg.thumbData = bmpToByteArray(resource, false)

                        //构造一个Req
                        val req = SendMessageToWX.Req()
                        req.transaction = "webpage"
                        req.message = msg

                        // 0 sends to a single chat; any other value posts to the timeline.
                        req.scene =
                            if (wxSceneSession == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline

                        //调用api接口，发送数据到微信
                        wxapi?.sendReq(req)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onLoadStarted(placeholder: Drawable?) {
                    }

                    // If the image fails to load, the message is still sent, with the bundled icon
                    // as its thumbnail.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        val webPage = WXWebpageObject()
                        webPage.webpageUrl =
                            "${H5UrlProvider.baseUrl()}" + "/dayEvaluate?babyId=${shareH5BabyId}&classDay=${dayTime}"
                        //初始化WXMediaMessage 对象，填写标题、描述
                        val msg = WXMediaMessage(webPage)
                        msg.title = "缤纷童年，快乐成长 "

                        msg.description = "${shareName}宝贝的精彩一天"

                        val thumb = BitmapFactory.decodeResource(resources,R.drawable.icon_yuya)
                        msg.thumbData = bmpToByteArray(thumb, false)

                        //构造一个Req
                        val req = SendMessageToWX.Req()
                        req.transaction = "webpage"
                        req.message = msg

                        req.scene =
                            if (wxSceneSession == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline

                        //调用api接口，发送数据到微信
                        wxapi?.sendReq(req)
                    }
                })

        }else{
            // No attachment URL, so the bundled icon is used without loading anything.
            val webPage = WXWebpageObject()
            webPage.webpageUrl =
                "${H5UrlProvider.baseUrl()}" + "/dayEvaluate?babyId=${shareH5BabyId}&classDay=${dayTime}"
            //初始化WXMediaMessage 对象，填写标题、描述
            val msg = WXMediaMessage(webPage)
            msg.title = "缤纷童年，快乐成长 "

            msg.description = "${shareName}宝贝的精彩一天"

            val thumb = BitmapFactory.decodeResource(resources,R.drawable.icon_yuya)
            msg.thumbData = bmpToByteArray(thumb, false)

            //构造一个Req
            val req = SendMessageToWX.Req()
            req.transaction = "webpage"
            req.message = msg

            req.scene =
                if (wxSceneSession == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline

            //调用api接口，发送数据到微信
            wxapi?.sendReq(req)
        }

    }

    override fun initView(savedInstanceState: Bundle?, view: View) {
        // An evaluateId of 0 in the passed evaluation means none was given, so the business id
        // from the arguments is used.
        currentId = if (mNorvaRix.evaluateId == 0) mTaskId else mNorvaRix.evaluateId
        mIvDailyHead = requireView().findViewById(R.id.mIvDailyHead)
        mClShowNoDataView = requireView().findViewById(R.id.mClShowNoDataView)
        mSrlShowDataView = requireView().findViewById(R.id.mSrlShowDataView)
        mTvBabyName = requireView().findViewById(R.id.mTvBabyName)
        mTvDateTime = requireView().findViewById(R.id.mTvDateTime)
        mIvHealthIcon = requireView().findViewById(R.id.mIvHealthIcon)
        mTvHealthStatusText = requireView().findViewById(R.id.mTvHealthStatusText)
        mTvHealthStatus = requireView().findViewById(R.id.mTvHealthStatus)
        mTvTemp = requireView().findViewById(R.id.mTvTemp)
        mRvHealthTemp = requireView().findViewById(R.id.mRvHealthTemp)
        mTvEatStatus = requireView().findViewById(R.id.mTvEatStatus)
        mTvDrinkStatus = requireView().findViewById(R.id.mTvDrinkStatus)
        mTvWCStatus = requireView().findViewById(R.id.mTvWCStatus)
        mTvSleepStatus = requireView().findViewById(R.id.mTvSleepStatus)
        mTvSleepTime = requireView().findViewById(R.id.mTvSleepTime)
        mTvTeacherName = requireView().findViewById(R.id.mTvTeacherName)
        mTvContent = requireView().findViewById(R.id.mTvContent)
        mTvMarvellous = requireView().findViewById(R.id.mTvMarvellous)
        mIvMarvellous = requireView().findViewById(R.id.mIvMarvellous)
        mIvVideo = requireView().findViewById(R.id.mIvVideo)
        mIvVideoIcon = requireView().findViewById(R.id.mIvVideoIcon)
        mTvComment = requireView().findViewById(R.id.mTvComment)
        mRvCommentList = requireView().findViewById(R.id.mRvCommentList)
        mTvSleepText = requireView().findViewById(R.id.mTvSleepText)
        mTvDetailTitle = requireView().findViewById(R.id.mTvDetailTitle)
        mTvDaily = requireView().findViewById(R.id.mTvDaily)
        mRvList = requireView().findViewById(R.id.mRvList)

        // Sets up the WeChat API object with appId; sharing depends on it.
        wxapi = WXAPIFactory.createWXAPI(context, appId, true)

        mTvSleepText.text = "小时"
        mTvDetailTitle.text = "老师点评"
        mTvDaily.text = "评论"
        mTvMarvellous.text = "精彩瞬间"

        // Comments go in a vertical list backed by the shared comment adapter, which refreshUI and
        // the comment callbacks later fill.
        mRvCommentList.layoutManager = LinearLayoutManager(mContext)
        mRvCommentList.adapter = mNorvaRixCommentAdapter

        // The extra temperature readings go in a vertical list.
        mRvHealthTemp.layoutManager = LinearLayoutManager(mContext)
        mRvHealthTemp.adapter = healthAdapter
    }

    /**
     * Sets the tap on the comment button and on a single comment; both open an input dialog
     * limited to 99 characters and submit through the presenter.
     */
    override fun initListener() {
        mTvComment onClick {
            showDialog{
                val account: Account? = AccountManager.session().account()
                // With no logged-in account the id sent is 0; the Long is cut to Int for the
                // presenter.
                val parentId1: Long = account?.parentId?.toLong() ?: 0L
                InputDialog.show(InputDialog.newBuilder()
                    .setup("","添加评论", 99)
                    .onSubmit {
                        //提交评论
                        if (mNorvaRix.evaluateId == 0){
                            // When no evaluation was passed in, the fifth argument is 0; otherwise
                            // it is currentId.
                            mPresenter.addComment(
                                currentId,
                                it,
                                parentId1.toInt(),
                                1,
                                0,
                                2
                            )
                        }else{
                            mPresenter.addComment(
                                currentId,
                                it,
                                parentId1.toInt(),
                                1,
                                currentId,
                                2
                            )
                        }
                    },mContext
                )

            }

        }

        // Tapping a comment opens a reply dialog titled with that commenter's nickname.
        mNorvaRixCommentAdapter.setOnCommentClickListener { data ->
            showDialog{
                val account: Account? = AccountManager.session().account()
                val parentId1: Long = account?.parentId?.toLong() ?: 0L
                InputDialog.show(InputDialog.newBuilder()
                    .setup("","回复${data.commenterNickname}", 99)
                    .onSubmit {
                        //提交回复
                        if (mNorvaRix.evaluateId == 0){
                            // A reply sends the commenter's id and role, and the comment id twice,
                            // taken from the tapped item.
                            mPresenter.replyComment(
                                currentId,
                                it,
                                parentId1.toInt(),
                                1,
                                data.commenterId,
                                data.commenterRole,
                                data.id,
                                data.id
                            )
                        }else{
                            mPresenter.replyComment(
                                currentId,
                                it,
                                parentId1.toInt(),
                                1,
                                data.commenterId,
                                data.commenterRole,
                                data.id,
                                data.id
                            )
                        }
                    },mContext)
            }
        }
    }

    override fun initRootContainer(): Int? {
        // Layout inflated as the fragment's root; every findViewById in initView looks in it.
        return R.layout.stu_fragment_daily_evaluation_detail
    }

    override fun initPresenter(): DailyEvaluationDetailPresenter {
        // The presenter holds this fragment as its view, so its results come back through the
        // DailyEvaluationDetailView methods above.
        return DailyEvaluationDetailPresenter(this)
    }

    override fun supportSwipeBack(): Boolean {
        // Allows closing the screen with a swipe gesture.
        return true
    }
}
