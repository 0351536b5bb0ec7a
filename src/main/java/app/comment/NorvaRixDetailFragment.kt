/*
 * Shows one daily evaluation of a child. It loads the detail once the enter animation ends, then
 * fills the health, meal, sleep, temperature, teacher text, attachment and comment sections from
 * the returned bean. The fragment acts as the CommentView of a CommentPresenter: it starts the
 * detail and like requests itself through the presenter's model, while posting, replying,
 * reporting and deleting comments go through dialogs and presenter calls. currentEvaluateId,
 * settled in initViews, keys those requests, and the show* callbacks replace the comment adapter's
 * whole list with the list they receive. showNorvaRixDetail stores babyId, classDay, babyName and
 * the first attachment URL, which the share menu later reads to send either an image or a webpage
 * link to WeChat.
 */
package app.comment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.hjq.toast.ToastUtils
import com.noober.background.view.BLImageView
import com.noober.background.view.BLTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.NorvaRix
import com.dalnevia.parent.model.mine.NorvaRixDetailBean
import com.dalnevia.parent.model.mine.DynamicPraiseBean
import com.dalnevia.parent.model.mine.ReplyComment
import com.dalnevia.parent.model.mine.ThermographyItemBean
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.sketch.SketchImageView
import com.dalnevia.parent.ui.widget.TitleBar
import app.auth.requireLogin
import app.config2.ParentSession
import app.dialog.ShareDialog
import app.display.ImageDisplayer
import app.view.gone
import app.view.setGone
import app.view.setOnClick
import app.view.setSize
import adapters.ImageGridAdapter
import app.helper.encrypt
import app.util.formatDate
import app.util.parseDate
import app.view.resetRecycler
import app.image.badge.ImageLoadListener
import app.image.badge.ImageStyles
import app.imageload.ImageSize
import app.mvp.Presenter
import app.network.params.GridItemDecoration
import app.popup.ShareParams
import app.util.RxSchedulers
import app.util.StringUtils
import app.ui.BaseSwipeBackFragment
import me.jessyan.autosize.utils.AutoSizeUtils
import java.io.ByteArrayOutputStream
import java.net.URLEncoder

/**
 * Detail screen reached by router path; it reads either a parcelled evaluation or a bare business
 * id from its arguments and never writes them back.
 */
@Route(path = "/mireRix/NorvaRixDetailFragment")
class NorvaRixDetailFragment : BaseSwipeBackFragment(), CommentView {
    /**
     * When the arguments carry no evaluation, an empty NorvaRix is used, so this is never
     * null. Its evaluateId is then compared against DEFAULT_ID to pick the id to load.
     */
    internal val evaluation by lazy { arguments?.getParcelable<NorvaRix>("extra_daily_evaluation") ?: NorvaRix() }
    /**
     * Bundle.getInt yields 0 for a missing key, so without this argument the value also equals
     * DEFAULT_ID; it is only read when the parcelled evaluation has a zero evaluateId.
     */
    internal val bizId by lazy { arguments?.getInt("extra_business_id") ?: DEFAULT_ID }
    /**
     * Shared by the detail callback and every comment callback; each of them swaps the whole list
     * held in this adapter's data rather than appending to it.
     */
    internal val commentAdapter by lazy { CommentAdapter() }
    /**
     * Holds only the second and later temperature readings; the first reading goes into mTvTemp
     * instead.
     */
    private val thermographyAdapter by lazy { ThermographyAdapter() }
    /**
     * These lateinit views are bound in initViews (mShareItem in initToolbar); reading one before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var mTvEatStatus: BLTextView
    lateinit var mTvDrinkStatus: BLTextView
    lateinit var mTvWCStatus: BLTextView
    lateinit var mTvSleepStatus: BLTextView
    lateinit var mTvSleepTime: BLTextView
    lateinit var mTvTeacherName: AppCompatTextView
    lateinit var mTvContent: AppCompatTextView
    lateinit var mTvMarvellous: AppCompatTextView
    lateinit var mIvMarvellous: BLImageView
    lateinit var mIvVideo: SketchImageView
    lateinit var mIvVideoIcon: AppCompatImageView
    lateinit var mTvComment: BLTextView
    lateinit var mRvCommentList: RecyclerView
    lateinit var mTvSleepText: BLTextView
    lateinit var mTvDetailTitle: AppCompatTextView
    lateinit var mTvDaily: AppCompatTextView
    lateinit var mRvList: RecyclerView
    /**
     * Shown or hidden by showNorvaRixDetail depending on whether the detail carries a usable
     * evaluateId.
     */
    lateinit var mShareItem: MenuItem
    /**
     * This id drives the detail request, the top-level comment fetch, the comments sent and the
     * like. It is settled once in initViews.
     */
    internal var currentEvaluateId: Int = DEFAULT_ID
    lateinit var mClGoodClick: ConstraintLayout
    lateinit var mIvGoodDetail: AppCompatImageView
    lateinit var mTvReadCount: BLTextView
    lateinit var mTvGoodCountsDetail: AppCompatTextView
    /**
     * Created in initViews and null until then; every use goes through a safe call or a null
     * check.
     */
    var wxApi: IWXAPI? = null
    /**
     * Passed to WXAPIFactory.createWXAPI in initViews.
     */
    val appId = "YOUR_WECHAT_APP_ID"
    /**
     * classDay, babyName and babyId start empty or zero and are only filled by showNorvaRixDetail;
     * while babyId or classDay keeps its start value, buildShareUrl returns an empty string.
     */
    var classDay = ""
    var babyName = ""
    var babyId = DEFAULT_ID
    /**
     * An empty string selects the webpage share in shareToWeChat, and a non-empty one selects the
     * image share.
     */
    var firstAttachUrl = ""
    lateinit var mIvDailyHead: SketchImageView
    lateinit var mClShowNoDataView: ConstraintLayout
    lateinit var mSrlShowDataView: SmartRefreshLayout
    lateinit var mTvBabyName: BLTextView
    lateinit var mTvDateTime: BLTextView
    lateinit var mIvHealthIcon: BLImageView
    lateinit var mTvHealthStatusText: BLTextView
    lateinit var mTvHealthStatus: BLTextView
    lateinit var mTvTemp: BLTextView
    lateinit var mRvHealthTemp: RecyclerView

    companion object {
        const val DEFAULT_ID = 0
        /**
         * Picks the share form from attachUrl. With an image URL, Glide loads the bitmap into a
         * WeChatShareTarget that receives the class id and share type. Otherwise a webpage card is
         * built here and sent directly. A shareType of 0 targets a chat session; any other value
         * targets the timeline.
         */
        private fun shareToWeChat(fragment: NorvaRixDetailFragment, attachUrl: String, shareType: Int) {
            // Read from the session at share time; the webpage branch converts it with toInt()
            // before passing it to buildShareUrl.
            val clazzId = ParentSession.instance.buildWelvaLixVo().clazzId
            if (StringUtils.isNotEmpty(attachUrl)) {
                //分享图片
                val target = WeChatShareTarget(fragment, clazzId, shareType)
                Glide.with(fragment).asBitmap().load(attachUrl).into(target)
            } else {
                val webpage = WXWebpageObject()
                // buildShareUrl yields "" until showNorvaRixDetail has set babyId and
                // classDay, so sharing before the detail loads sends an empty webpage URL.
                webpage.webpageUrl = fragment.buildShareUrl(fragment.babyId, clazzId.toInt(), fragment.classDay)
                val msg = WXMediaMessage(webpage)
                msg.title = "缤纷童年，快乐成长 "
                msg.description = fragment.babyName + "宝贝的精彩一天"
                // The thumbnail is a bundled drawable; bitmapToBytes is called with needRecycle
                // false, so this bitmap is not recycled.
                val bitmap = BitmapFactory.decodeResource(fragment.resources, R.drawable.icon_yuya)
                msg.thumbData = fragment.bitmapToBytes(bitmap, false)
                val req = SendMessageToWX.Req()
                req.transaction = "webpage"
                req.message = msg
                req.scene = if (shareType == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
                // With a null wxApi nothing is sent and no message is shown.
                fragment.wxApi?.sendReq(req)
            }
        }
    }

    /**
     * Settles the evaluation id first, then binds every view through the fragment's own view, so
     * that view must already exist; each !! throws if an id is absent from the layout. It also
     * creates the WeChat API handle and attaches both list adapters with vertical linear layouts.
     */
    @SuppressLint("SetTextI18n")
    override fun initViews(savedInstanceState: Bundle?, convertView: View) {
        // A zero evaluateId in the parcel means the screen was opened by business id only, so
        // bizId (the business id) is used instead.
        currentEvaluateId = if (evaluation.evaluateId == DEFAULT_ID) bizId else evaluation.evaluateId
        mIvDailyHead = view?.findViewById<SketchImageView>(R.id.mIvDailyHead)!!
        mClShowNoDataView = view?.findViewById<ConstraintLayout>(R.id.mClShowNoDataView)!!
        mSrlShowDataView = view?.findViewById<SmartRefreshLayout>(R.id.mSrlShowDataView)!!
        mTvBabyName = view?.findViewById<BLTextView>(R.id.mTvBabyName)!!
        mTvDateTime = view?.findViewById<BLTextView>(R.id.mTvDateTime)!!
        mIvHealthIcon = view?.findViewById<BLImageView>(R.id.mIvHealthIcon)!!
        mTvHealthStatusText = view?.findViewById<BLTextView>(R.id.mTvHealthStatusText)!!
        mTvHealthStatus = view?.findViewById<BLTextView>(R.id.mTvHealthStatus)!!
        mTvTemp = view?.findViewById<BLTextView>(R.id.mTvTemp)!!
        mRvHealthTemp = view?.findViewById<RecyclerView>(R.id.mRvHealthTemp)!!
        mTvEatStatus = view?.findViewById<BLTextView>(R.id.mTvEatStatus)!!
        mTvDrinkStatus = view?.findViewById<BLTextView>(R.id.mTvDrinkStatus)!!
        mTvWCStatus = view?.findViewById<BLTextView>(R.id.mTvWCStatus)!!
        mTvSleepStatus = view?.findViewById<BLTextView>(R.id.mTvSleepStatus)!!
        mTvSleepTime = view?.findViewById<BLTextView>(R.id.mTvSleepTime)!!
        mTvTeacherName = view?.findViewById<AppCompatTextView>(R.id.mTvTeacherName)!!
        mTvContent = view?.findViewById<AppCompatTextView>(R.id.mTvContent)!!
        mTvMarvellous = view?.findViewById<AppCompatTextView>(R.id.mTvMarvellous)!!
        mIvMarvellous = view?.findViewById<BLImageView>(R.id.mIvMarvellous)!!
        mIvVideo = view?.findViewById<SketchImageView>(R.id.mIvVideo)!!
        mIvVideoIcon = view?.findViewById<AppCompatImageView>(R.id.mIvVideoIcon)!!
        mTvComment = view?.findViewById<BLTextView>(R.id.mTvComment)!!
        mRvCommentList = view?.findViewById<RecyclerView>(R.id.mRvCommentList)!!
        mTvSleepText = view?.findViewById<BLTextView>(R.id.mTvSleepText)!!
        mTvDetailTitle = view?.findViewById<AppCompatTextView>(R.id.mTvDetailTitle)!!
        mTvDaily = view?.findViewById<AppCompatTextView>(R.id.mTvDaily)!!
        mRvList = view?.findViewById<RecyclerView>(R.id.mRvList)!!
        wxApi = WXAPIFactory.createWXAPI(requireActivity(), appId, true)
        // Fixed labels are set once here; showNorvaRixDetail later only changes the visibility of
        // mTvSleepText.
        mTvSleepText.text = "小时"
        mTvDetailTitle.text = "老师点评"
        mTvDaily.text = "评论"
        mTvMarvellous.text = "精彩瞬间"
        mRvCommentList.layoutManager = LinearLayoutManager(hostContext, RecyclerView.VERTICAL, false)
        mRvCommentList.adapter = commentAdapter
        mRvHealthTemp.layoutManager = LinearLayoutManager(hostContext, RecyclerView.VERTICAL, false)
        mRvHealthTemp.adapter = thermographyAdapter
        // The like-area views are bound last, but still before initData attaches the like click to
        // mClGoodClick.
        mClGoodClick = view?.findViewById<ConstraintLayout>(R.id.mClGoodClick)!!
        mTvGoodCountsDetail = view?.findViewById<AppCompatTextView>(R.id.mTvGoodCountsDetail)!!
        mIvGoodDetail = view?.findViewById<AppCompatImageView>(R.id.mIvGoodDetail)!!
        mTvReadCount = view?.findViewById<BLTextView>(R.id.mTvReadCount)!!
    }

    /**
     * Applies a like-toggle result. A flag of 1 means the evaluation is now liked, and any other
     * flag means unliked. The count shown is replaced by the result's praiseCount rather than
     * adjusted locally.
     */
    @SuppressLint("SetTextI18n")
    override fun showDynamicPraise(dynamicPraiseBean: DynamicPraiseBean) {
        if (dynamicPraiseBean.flag == 1) {
            // 成功点赞
            ToastUtils.show("点赞成功！")
            mIvGoodDetail.setImageResource(R.drawable.icon_good_checked)
        } else {
            // 取消点赞成功
            ToastUtils.show("取消点赞成功！")
            mIvGoodDetail.setImageResource(R.drawable.icon_good_unchecked)
        }
        mTvGoodCountsDetail.text = dynamicPraiseBean.praiseCount.toString()
    }

    /**
     * Looks up the share item after the base class has set up the toolbar.
     */
    override fun initToolbar() {
        super.initToolbar()
        // The share item must exist in the title bar menu; the !! throws otherwise.
        // showNorvaRixDetail toggles it, so this has to run before the detail arrives.
        mShareItem = getTitleBar()?.toolBar?.menu?.findItem(R.id.action_share)!!
    }

    override fun getRootLayout(): Any = R.layout.stu_fragment_daily_evaluation_detail

    /**
     * Returns null when the fragment has no view, which makes the !! in initToolbar throw.
     */
    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(R.id.mTitleBar)
    }

    /**
     * Only wires click handlers; no request starts here. Every handler reads currentEvaluateId at
     * click time, so it relies on initViews having run.
     */
    override fun initData() {
        mClGoodClick.setOnClick {
            // A zero id means neither argument gave a usable id, and the click then does nothing.
            // The like request is built directly from the presenter's model and bound to
            // ON_DESTROY, so the stream ends once the fragment is destroyed.
            if (currentEvaluateId != 0) {
                val commentPresenter = presenter as CommentPresenter
                val evaluateId = currentEvaluateId
                RxSchedulers.applySchedulers(
                    (commentPresenter.model as CommentModel).praiseEvaluation(evaluateId)
                        .compose((commentPresenter.view as CommentView).getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                ).subscribe(PraiseObserver(commentPresenter))
            }
        }
        // Posting requires login. Each time the dialog shows, it requests the first page of ten
        // top-level comments for this evaluation, so the list refreshes on every open.
        mTvComment.setOnClick {
            requireLogin {
                AddCommentDialog(hostContext, AddCommentDialog.BusinessType.DAILY_EVALUATION)
                    .setOnSendListener(PostCommentAction(this, ParentSession.instance.getParentId()))
                    .setOnShowListenerListener {
                        (presenter as CommentPresenter).fetchComments(AddCommentDialog.BusinessType.DAILY_EVALUATION.businessType,
                                                currentEvaluateId,
                                                10,
                                                1)
                    }
                    .add(focusShowKeyBoard = true, draggable = false, tag = "DAILY_EVALUATION")
            }
        }
        // Reply rows always use the daily-evaluation business type. Report and delete go to the
        // presenter with the clicked reply; any other action is ignored.
        commentAdapter.onReplyClickListener = { reply ->
            requireLogin {
                ReplyCommentDropDialog(hostContext,
                                       reply,
                                       AddCommentDialog.BusinessType.DAILY_EVALUATION).setOnDropListener { _: ReplyComment?, action ->
                    when (action) {
                        ReplyCommentDropDialog.ACTION_TYPE_REPORT -> (presenter as CommentPresenter).reportInformation(reply)
                        ReplyCommentDropDialog.ACTION_TYPE_DELETED -> (presenter as CommentPresenter).removeInformation(reply)
                        else -> Unit
                    }
                }.add(tag = "ReplyCommentDropDialog")
            }
        }
        // Dispatches on the action resource: DROP opens the report/delete dialog, LIKE requests a
        // like, and every other resource opens a reply-to-comment dialog. A null model stops every
        // branch.
        commentAdapter.onCommentClick = onCommentClick@{ model: ReplyComment?, res: BottomActionLayout.ActionResource, code: Int, _: List<ActionItem> ->
            when (res.res) {
                BottomActionLayout.ActionRes.DROP -> {
                    if (model == null) return@onCommentClick
                    // A code of 0 selects the daily-evaluation type and any other code the
                    // dynamic-evaluation type. The listener forwards the reply handed back by the
                    // dialog, not model.
                    ReplyCommentDropDialog(hostContext, model, if (code == 0) AddCommentDialog.BusinessType.DAILY_EVALUATION else AddCommentDialog.BusinessType.DYNAMIC_EVALUATION).setOnDropListener { reply: ReplyComment?, action: Int ->
                        when (action) {
                            ReplyCommentDropDialog.ACTION_TYPE_REPORT -> (presenter as CommentPresenter).reportInformation(reply)
                            ReplyCommentDropDialog.ACTION_TYPE_DELETED -> (presenter as CommentPresenter).removeInformation(reply)
                            else -> Unit
                        }
                    }.add(tag = "ReplyCommentDropDialog")
                }
                BottomActionLayout.ActionRes.LIKE -> {
                    // Comments already liked are skipped, so this branch never sends an unlike.
                    if (model == null || model.isUserIsPraise) return@onCommentClick
                    (presenter as CommentPresenter).fetchLikeInformation(model)
                }
                else -> {
                    if (model == null) return@onCommentClick
                    // Replies target model.id. On show, the first page of ten child comments is
                    // requested by model.businessId and model.id, not by currentEvaluateId.
                    AddCommentDialog(hostContext, AddCommentDialog.BusinessType.DAILY_EVALUATION_COMMENT_IN_COMMENT)
                        .setReplyCommentId(model.id)
                        .setOnSendListener(ReplyToCommentAction(this, ParentSession.instance.getParentId(), model))
                        .setOnShowListenerListener {
                            (presenter as CommentPresenter).fetchMoreComments(AddCommentDialog.BusinessType.DAILY_EVALUATION_COMMENT_IN_COMMENT.businessType,
                                                        model.businessId,
                                                        10,
                                                        1,
                                                        model.id)
                        }.add(true, false, "Comments_child_dialog")
                }
            }
        }
    }

    /**
     * The detail is requested only after the enter animation ends, with the loading view shown
     * first. The stream is bound to ON_DESTROY like the like request, and DetailObserver receives
     * the presenter.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        val commentPresenter = presenter as CommentPresenter
        val evaluateId = currentEvaluateId
        (commentPresenter.view as NorvaRixDetailFragment).showLoading()
        RxSchedulers.applySchedulers(
            (commentPresenter.model as CommentModel).getNorvaRixDetail(evaluateId)
                .compose((commentPresenter.view as CommentView).getLifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
        ).subscribe(DetailObserver(commentPresenter))
    }

    override fun createPresenter(): Presenter = CommentPresenter(this)
    /**
     * Returns an empty string when any input is missing (a zero id or an empty day), before any
     * encryption runs. Otherwise each value goes through encrypt and is then URL-encoded as UTF-8,
     * so reserved characters in the encrypted text cannot break the query string; the parameter
     * names stay plain.
     */
    fun buildShareUrl(babyId: Int, clazzId: Int, classDay: String): String {
        if (babyId == DEFAULT_ID || clazzId == DEFAULT_ID || classDay.isEmpty()) {
            return ""
        }
        val host = "http://html5.share.example/dayEvaluate"
        val babyVal = URLEncoder.encode(babyId.toString(), "utf-8")
        val babyMark = URLEncoder.encode(encrypt(babyId.toString()), "utf-8")
        val clazzMark = URLEncoder.encode(encrypt(clazzId.toString()), "utf-8")
        val timeMark = URLEncoder.encode(encrypt(classDay), "utf-8")
        return "$host?babyId=$babyMark&clazzId=$clazzMark&classDay=$timeMark"
    }

    /**
     * Renders one detail response. A non-empty evaluateId other than "0" counts as found: the
     * share item and the data view are shown and every section is filled. Otherwise the no-data
     * view is shown and the share item hidden. babyName, firstAttachUrl, classDay and babyId are
     * stored here for sharing.
     */
    @Suppress("SENSELESS_COMPARISON")
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun showNorvaRixDetail(norvaRixDetail: NorvaRixDetailBean) {
        if (StringUtils.isNotEmpty(norvaRixDetail.evaluateId) && norvaRixDetail.evaluateId != "0") {
            mShareItem.isVisible = true
            mSrlShowDataView.visibility = View.VISIBLE
            mTvBabyName.text = norvaRixDetail.babyRealName
            val text = "人已读"
            // The read count is the number followed by a fixed suffix; for example, 12 becomes
            // "12人已读".
            mTvReadCount.text = norvaRixDetail.readCount.toString() + text
            mTvGoodCountsDetail.text = norvaRixDetail.praiseCount.toString()
            if (norvaRixDetail.isPraise) {
                mIvGoodDetail.setImageResource(R.drawable.icon_good_checked)
            } else {
                mIvGoodDetail.setImageResource(R.drawable.icon_good_unchecked)
            }
            mTvContent.text = norvaRixDetail.content
            babyName = norvaRixDetail.babyRealName
            val attachList = norvaRixDetail.attachList
            // Ends up as the first attachment's URL text, or an empty string when the list is null
            // or empty or its first URL is null.
            firstAttachUrl = if (attachList == null || attachList.isNotEmpty()) attachList?.getOrNull(0)?.attach_url?.toString() ?: "" else ""

            if (StringUtils.isNotEmpty(norvaRixDetail.createTime)) {
                val time = norvaRixDetail.createTime
                // Takes characters 5 to 9 of createTime; for a "yyyy-MM-dd HH:mm:ss" value that is
                // the "MM-dd" part. A non-empty createTime shorter than ten characters throws
                // StringIndexOutOfBoundsException.
                val datetime = time.substring(5, 10)
                mTvDateTime.text = datetime
            }

            // classDay and babyId keep their previous values unless both a createTime and a
            // non-zero babyId arrive. classDay holds the day only, in yyyy-MM-dd form, which
            // buildShareUrl then encrypts.
            if (StringUtils.isNotEmpty(norvaRixDetail.createTime) && norvaRixDetail.babyId != 0) {
                classDay = formatDate(parseDate(norvaRixDetail.createTime), "yyyy-MM-dd")
                babyId = norvaRixDetail.babyId
            }

            // A null replyList leaves the adapter untouched. The identity check skips the clear
            // when the incoming list is the adapter's own list, since clearing it first would
            // leave nothing to add.
            norvaRixDetail.replyList?.let { list ->
                val replies = commentAdapter.data
                if (list !== replies) {
                    replies.clear()
                    commentAdapter.data.addAll(list)
                }
                commentAdapter.notifyDataSetChanged()
            }
            // Without a teacher real name, placeholders are shown; the nickname is only used
            // together with a real name.
            if (norvaRixDetail.teacherRealName.isEmpty()) {
                mTvTeacherName.text = "老师:--(--老师)"
            } else {
                mTvTeacherName.text = "老师:" + norvaRixDetail.teacherRealName + "(" + norvaRixDetail.teacherNickName + "老师)"
            }

            // The first reading is shown as the headline temperature, or "--" when there is none.
            val temps = norvaRixDetail.thermographyList
            if (temps == null || temps.isEmpty()) {
                mTvTemp.text = "--"
            } else {
                val temp = temps?.get(0)?.temperature
                mTvTemp.text = temp.toString()
            }
            // Readings after the first go to the list, each stamped with the full count. For
            // example, 4 readings put reading 0 in mTvTemp and show 3 rows, each with listSize 4.
            // With one reading or none, the adapter keeps whatever it held before.
            val tempList = norvaRixDetail.thermographyList
            val listSize = tempList?.size
            if (listSize != null && listSize > 1) {
                val dailyEvaluations: MutableList<ThermographyItemBean> = ArrayList()
                tempList.subList(1, listSize).forEach { item ->
                    item.listSize = listSize
                    dailyEvaluations.add(item)
                }
                if (dailyEvaluations.size > 0) {
                    val temperatures = thermographyAdapter.data
                    if (dailyEvaluations !== temperatures) {
                        temperatures.clear()
                        thermographyAdapter.data.addAll(dailyEvaluations)
                    }
                    thermographyAdapter.notifyDataSetChanged()
                }
            }
            // The marker value "暂无数据" is shown as "--"; any other value is shown as it is. The
            // same rule repeats for water and toilet.
            if (norvaRixDetail.havingDinner == "暂无数据") {
                mTvEatStatus.text = "--"
            } else {
                mTvEatStatus.text = norvaRixDetail.havingDinner
            }
            if (norvaRixDetail.drinkingWater == "暂无数据") {
                mTvDrinkStatus.text = "--"
            } else {
                mTvDrinkStatus.text = norvaRixDetail.drinkingWater
            }
            if (norvaRixDetail.defecation == "暂无数据") {
                mTvWCStatus.text = "--"
            } else {
                mTvWCStatus.text = norvaRixDetail.defecation
            }
            // The marker value shows "--". Values longer than three characters are cut to their
            // leading run of digits and dots, keeping one digit after the dot but at least three
            // characters when available. Shorter values are shown as they are.
            if (norvaRixDetail.sleep == "暂无数据") {
                mTvSleepStatus.text = "--"
            } else if (norvaRixDetail.sleep.length > 3) {
                val sleep = norvaRixDetail.sleep.takeWhile { it.isDigit() || it == '.' }
                // Examples: "8.5h" gives an end of max(3, 1+2) = 3, so "8.5". "10.25h" gives an
                // end of max(3, 4) = 4, so "10.2". "12345" has no dot, so the end is max(3, 1) =
                // 3, giving "123". A value with no leading digit gives "", since the end is
                // coerced to 0.
                val format = sleep.substring(0, maxOf(3, sleep.indexOf('.') + 2).coerceAtMost(sleep.length))
                mTvSleepStatus.text = format
                mTvSleepText.visibility = View.VISIBLE
            } else {
                mTvSleepStatus.text = norvaRixDetail.sleep
                mTvSleepText.setGone(false)
            }
            // Both the start and the end are needed; each is reduced to HH:mm and joined as in
            // "21:30~07:00".
            if (StringUtils.isNotEmpty(norvaRixDetail.startSleepTime) && StringUtils.isNotEmpty(norvaRixDetail.endSleepTime)) {
                val date = formatDate(parseDate(norvaRixDetail.startSleepTime), "HH:mm")
                val sleepTime = formatDate(parseDate(norvaRixDetail.endSleepTime), "HH:mm")
                mTvSleepTime.text = "$date~$sleepTime"
            } else {
                mTvSleepTime.text = "--~--"
            }
            // The head image is only requested when a URL exists; its options are copied from
            // ImageStyles.createOptions(context, 102) before commit. An empty URL leaves the
            // previous image in place.
            if (StringUtils.isNotEmpty(norvaRixDetail.babyHeadUrl)) {
                val headView = mIvDailyHead
                val babyHeadUrl = norvaRixDetail.babyHeadUrl
                val context = headView.context
                val headOptions = ImageStyles.createOptions(context, 102)
                val helper = Sketch.c(context).a(babyHeadUrl, headView)
                helper.options.copyFrom(headOptions)
                helper.commit()
            }

            // Status values 1, 2 and 3 each set the text, the icon and one colour on both health
            // labels. Any other value shows "--" with the green icon and leaves the label colours
            // as they were.
            when (norvaRixDetail.healthStatus) {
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

            // With no attachments, the whole highlights block is hidden: the video cover, its
            // icon, the grid and both headings.
            if (attachList == null || attachList.isEmpty()) {
                // 没有图片
                mIvVideo.gone()
                mIvVideoIcon.gone()
                mRvList.gone()
                mIvMarvellous.gone()
                mTvMarvellous.gone()
            } else {
                // 第一个附件是视频的情况
                if (attachList[0].attach_type == 2) {
                    // Only the first attachment's type decides. Type 2 shows a single cover
                    // instead of the grid, even if later attachments are of another type.
                    mIvVideo.visibility = View.VISIBLE
                    mIvVideoIcon.visibility = View.VISIBLE
                    mTvMarvellous.visibility = View.VISIBLE
                    mIvMarvellous.visibility = View.VISIBLE
                    mRvList.gone()
                    // The cover is a square as wide as the screen minus 25dp on each side. For
                    // example, a 1080px width with 25dp = 75px gives 1080 - 150 = 930px per side.
                    val size = hostContext.resources.displayMetrics.widthPixels - AutoSizeUtils.dp2px(hostContext, 25f) * 2
                    mIvVideo.setSize(size, size)

                    // The cover URL passed in the arguments takes precedence over the one in the
                    // detail.
                    val url = if (StringUtils.isEmpty(evaluation.coverUrl))
                        norvaRixDetail.coverUrl
                    else
                        evaluation.coverUrl
                    val context = mIvVideo.context
                    // Placeholders for loading, error and empty states are set on the helper's
                    // options. A displayer and the COVER size mode are then set on that same
                    // options object before commit.
                    val helper = Sketch.c(context).a(url, mIvVideo)
                    helper.options.setLoadingImage(R.drawable.place_bg)
                    helper.options.setErrorImage(R.drawable.place_bg)
                    helper.options.setEmptyImage(R.drawable.place_bg)
                    val coverOptions = helper.options
                    coverOptions.displayer = ImageDisplayer()
                    coverOptions.sizeMode = ImageSize.Mode.COVER
                    helper.withListener()
                    helper.commit()
                    mIvVideo.setDisplayListener(ImageLoadListener())
                    // The click handler receives the whole attachment list, not just the first
                    // entry.
                    mIvVideo.setOnClick(OpenVideoAction(this, attachList))
                } else {
                    mIvVideo.gone()
                    mIvVideoIcon.gone()
                    mRvList.visibility = View.VISIBLE
                    mTvMarvellous.visibility = View.VISIBLE
                    mIvMarvellous.visibility = View.VISIBLE
                    // The grid is rebuilt on every detail, with a new layout manager and a new
                    // adapter each time. The 1dp three-column decoration is added only once,
                    // because repeated calls would otherwise stack the spacing.
                    mRvList.resetRecycler()
                    mRvList.layoutManager = GridLayoutManager(hostContext, 3)
                    if (mRvList.itemDecorationCount == 0) {
                        mRvList.addItemDecoration(GridItemDecoration(AutoSizeUtils.dp2px(hostContext, 1.0f), 3))
                    }
                    val imageAdapter = ImageGridAdapter(1)
                    mRvList.adapter = imageAdapter
                    // The grid gets the URL of every attachment. A click opens the image browser
                    // at the clicked position over the adapter's list.
                    val urls = attachList.map { it.attach_url }
                    val images = imageAdapter.dataList
                    if (urls !== images) {
                        images.clear()
                        imageAdapter.dataList.addAll(urls)
                    }
                    imageAdapter.notifyDataSetChanged()
                    imageAdapter.onItemClick = { position, _ ->
                        openAppImageBrowser(target = IMAGE_WATCHER, view = mRvList, index = position, imageList = imageAdapter.dataList)
                    }
                }
            }
            mClShowNoDataView.setGone(true)
        } else {
            // Without a usable evaluateId, none of the stored share fields are updated, so earlier
            // values remain.
            mShareItem.isVisible = false
            mClShowNoDataView.visibility = View.VISIBLE
            mSrlShowDataView.setGone(true)
        }
    }

    /**
     * Shows a success toast, then replaces the whole comment list with the given one; the identity
     * check avoids clearing the list it is about to copy from.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun showCommentList(commentList: List<ReplyComment>) {
        ToastUtils.show("回复成功！")
        val replies = commentAdapter.data
        if (commentList !== replies) {
            replies.clear()
            commentAdapter.data.addAll(commentList)
        }
        commentAdapter.notifyDataSetChanged()
    }

    override fun getToolbarMenuId(): Int = R.menu.menu_share

    /**
     * Only the share item is handled. A missing WeChat app is reported only when wxApi exists;
     * with a null wxApi the share still proceeds, and the webpage path then sends nothing. Both
     * options share firstAttachUrl, with 0 for chat and 1 for the timeline, and false is returned
     * for every item.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.action_share) {
            val params = ShareParams()
            params.isShareToFriend = true
            params.isShareToWechatCircle = true
            val shareDialog = ShareDialog(hostContext)
            shareDialog.onShareFriend = {
                val api = wxApi
                if (api != null && !api.isWXAppInstalled) {
                    ToastUtils.show("您未安装微信!")
                } else {
                    shareToWeChat(this, firstAttachUrl, 0)
                }
            }
            shareDialog.onShareCircle = {
                val api = wxApi
                if (api != null && !api.isWXAppInstalled) {
                    ToastUtils.show("您未安装微信!")
                } else {
                    shareToWeChat(this, firstAttachUrl, 1)
                }
            }
            shareDialog.shareParams = params
            shareDialog.show()
        }
        return false
    }

    /**
     * Performs the same full replacement as showCommentList, with a different toast shown before
     * the swap.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun showReplies(replyComments: List<ReplyComment>) {
        ToastUtils.show("评论成功！")
        val replies = commentAdapter.data
        if (replyComments !== replies) {
            replies.clear()
            commentAdapter.data.addAll(replyComments)
        }
        commentAdapter.notifyDataSetChanged()
    }

    /**
     * Performs the same full replacement, but here the toast comes after notifyDataSetChanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun showMoreReplies(replyComments: List<ReplyComment>) {
        val replies = commentAdapter.data
        if (replyComments !== replies) {
            replies.clear()
            commentAdapter.data.addAll(replyComments)
        }
        commentAdapter.notifyDataSetChanged()
        ToastUtils.show("删除回复成功！")
    }

    /**
     * Encodes the bitmap as PNG into memory; Android ignores the quality value for this lossless
     * format. Recycling happens only after compress, which needs the pixels. Closing a
     * ByteArrayOutputStream does not affect its bytes, so the array taken before close is
     * complete.
     */
    fun bitmapToBytes(bitmap: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bitmap.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    override fun isSwipeBackAllowed(): Boolean = true
}
