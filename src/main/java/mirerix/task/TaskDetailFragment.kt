/*
 * Shows one medication task in detail, lets the user cancel it or resend it, and shows the photos
 * attached to it. initViews binds the views and resolves taskId, either from the TaskItem argument
 * or from the business id. onLazyInitView then fetches the detail. showTaskDetail fills the text
 * rows, stores the task state, sets which menu items are visible and starts the media fetch, whose
 * list showPublishMedia lays out according to that stored state. Cancelling goes through a confirm
 * dialog and the presenter, and onTaskSubmitted closes the screen. Resending opens the edit screen
 * for a result, and onFragmentResult closes this screen when that result matches.
 */
package mirerix.task

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import app.dialog.showConfirmDialog
import app.ui.BaseSwipeBackFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.ToastUtils
import com.lihang.ShadowLayout
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.mine.TaskDetailBean
import com.dalnevia.parent.model.task.EditTaskImageBean
import com.dalnevia.parent.model.task.TaskItem
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.sketch.SketchImageView
import com.dalnevia.parent.ui.widget.TitleBar
import decoder.ImageDecoder
import imageload.ImageScale
import app.image.badge.ImageLoadListener
import app.function.Router
import rx.RxUtils
import app.config2.ParentSession
import app.util.ViewUtils
import app.util.ToastUtils2

/**
 * 任务详情
 */
@Route(path = "/mireRix/TaskDetailFragment")
class TaskDetailFragment : BaseSwipeBackFragment(), TaskView {
    //region view
    private lateinit var mIvImg: SketchImageView
    private lateinit var mIvTeacherImg: SketchImageView
    private lateinit var mTvTaskState: AppCompatTextView
    private lateinit var mTvCreateTime: AppCompatTextView
    private lateinit var mTvPhotoTitle: AppCompatTextView
    private lateinit var mTvAssignedTeacher: AppCompatTextView
    private lateinit var mTvDeadline: AppCompatTextView
    private lateinit var mPanel1: ShadowLayout
    private lateinit var mTvCompleteTime: AppCompatTextView
    private lateinit var mTvDrugsName: BLTextView
    private lateinit var mTvUseType: BLTextView
    private lateinit var mTvUseDose: BLTextView
    private lateinit var mTvUseDoseTextTitle: BLTextView
    private lateinit var mTvUseNum: BLTextView
    private lateinit var mTvUseTime: BLTextView
    private lateinit var mTvRemark: BLTextView
    private lateinit var mTvUseTimeTextTitle: BLTextView
    private lateinit var mTvUseNumTextTitle: BLTextView
    //endregion
    private lateinit var mResendInfo: TaskDetailBean
    /**
     * Stays 0 until initViews assigns it; the detail fetch, the media fetch and cancelTask all
     * read it.
     */
    @JvmField var taskId: Int = 0
    /**
     * Falls back to a default TaskItem when the argument is missing; its state sets the first menu
     * visibility before the detail arrives.
     */
    private val taskItem: TaskItem by lazy { arguments?.getParcelable<TaskItem>("extra_task_item") ?: TaskItem() }
    /**
     * Bundle.getInt returns 0 for a missing key, so an absent id and an id of 0 look the same
     * here.
     */
    private val businessId: Int by lazy { arguments?.getInt("extra_business_id") ?: 0 }
    /**
     * Holds -1 until showTaskDetail stores the server state; showPublishMedia has no branch for
     * -1, so a media list handled before then changes no views.
     */
    private var taskState: Int = -1
    /**
     * Latest media list; the image click handlers and the resend payload both read it, and it
     * stays empty until showPublishMedia runs.
     */
    private var publishMediaItems: List<PublishMediaItem> = emptyList()


    @SuppressLint("SetTextI18n")
    override fun showTaskDetail(taskDetailBean: TaskDetailBean) {
        mResendInfo = taskDetailBean
        // The deadline string is parsed and reformatted to a full date-time before the suffix is
        // appended.
        mTvDeadline.text = ToastUtils2.formatDate(
            ToastUtils2.parseDate(taskDetailBean.taskTime),
            "yyyy-MM-dd HH:mm:ss"
        ) + "截止"

        // Shows the real name followed by the nickname in parentheses, for example real name A and
        // nickname B give "A(B)".
        mTvAssignedTeacher.text = taskDetailBean.teacherRealName + "(" + taskDetailBean.teacherNickName + ")"
        mTvCreateTime.text = taskDetailBean.createTime
        mTvCompleteTime.text = taskDetailBean.doneTime
        // Stored before the media fetch further down is started, so the media layout sees this
        // task's state.
        taskState = taskDetailBean.state
        mTvDrugsName.text = taskDetailBean.content
        mTvUseNum.text = "${taskDetailBean.useNum}次"
        mTvRemark.text = if (taskDetailBean.useRemark.isNullOrEmpty()) "------" else taskDetailBean.useRemark

        // A useTimeType other than 1 or 2 leaves the row's existing text unchanged.
        when (taskDetailBean.useTimeType) {
            1 -> { //1饭前2饭后
                mTvUseTime.text = "饭前"
            }
            2 -> {
                mTvUseTime.text = "饭后"
            }
        }
        // useType chooses the dose label and unit, for example useType 2 with useDose 3 shows
        // "3包". Type 4 hides the dose row and turns the time row into an interval, so
        // useIntervalTime 6 shows "6小时/次". Any other value leaves the layout defaults.
        when (taskDetailBean.useType) {
            1 -> {
                mTvUseDoseTextTitle.text = "服药数量:"
                mTvUseType.text = "药片"
                mTvUseDose.text = "${taskDetailBean.useDose}粒/片"
            }
            2 -> {
                mTvUseDoseTextTitle.text = "服药剂量:"
                mTvUseType.text = "冲剂"
                mTvUseDose.text = "${taskDetailBean.useDose}包"
            }
            3 -> {
                mTvUseDoseTextTitle.text = "服药剂量:"
                mTvUseType.text = "口服药剂"
                mTvUseDose.text = "${taskDetailBean.useDose}ml"
            }
            4 -> {
                mTvUseType.text = "药膏"
                ViewUtils.setGone(mTvUseDose, true)
                ViewUtils.setGone(mTvUseDoseTextTitle, true)
                mTvUseTimeTextTitle.text = "敷药间隔:"
                mTvUseNumTextTitle.text = "外敷次数"
                mTvUseTime.text = "${taskDetailBean.useIntervalTime}小时/次"
            }
        }
        // 加载任务的图片
        val presenter = this.presenter as TaskPresenter
        // The media request takes the session's insId together with taskId and is bound to
        // ON_DESTROY through the view's lifecycle provider, so the subscription ends when the
        // fragment is destroyed.
        val insId = ParentSession.Holder.instance.buildWelvaLixVo().insId
        RxUtils.applySchedulers(
            (presenter.getModel() as TaskApi).fetchPublishMedia(insId, taskId)
                .compose((presenter.view as TaskView).lifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
        ).subscribe(TaskMediaObserver(presenter, presenter.view as TaskView))
        // Replaces the visibility that initToolbar took from the argument with the server state:
        // cancel shows only for state 0 and resend only for state 3.
        getTitleBar()!!.toolBar.menu.findItem(R.id.action_cancel_task)
            .setVisible(taskDetailBean.state == 0)
        getTitleBar()!!.toolBar.menu.findItem(R.id.action_resend)
            .setVisible(taskDetailBean.state == 3)
        // Any state outside 0 to 3 gets the same label as state 0.
        mTvTaskState.text = when (taskDetailBean.state) {
            0 -> {
                "未完成"
            }
            1 -> {
                "已完成"
            }
            2 -> {
                "已延期"
            }
            3 -> {
                "已取消"
            }
            else -> {
                "未完成"
            }
        }

    }

    /**
     * Lays out the photos by task state and list size. A single item with userType 1 goes in the
     * first image view and the teacher title and view are hidden. A single item with any other
     * userType hides the first view and shows the teacher title and view. Two items are each bound
     * to the view chosen by their own userType. A list of any other size reaches no branch inside
     * the state case.
     */
    override fun showPublishMedia(list: List<PublishMediaItem>) {
        publishMediaItems = list
        when (taskState) {
            0 -> {//未完成
                // State 0 makes the panel invisible, so it keeps its space; state 1 shows the
                // panel, and states 2 and 3 set it to gone.
                ViewUtils.setInvisible(mPanel1)
                if (list.isNotEmpty()) {
                    when (list.size) {
                        1 -> {
                            if (list[0].userType == 1) {
                                mIvImg.visibility = View.VISIBLE
                                ViewUtils.setGone(mTvPhotoTitle, true)
                                ViewUtils.setGone(mIvTeacherImg, true)
                                // bindImage picks the target view from userType itself, so every
                                // call passes both views.
                                bindImage(list[0], mIvImg, mIvTeacherImg)
                            } else {
                                ViewUtils.setGone(mIvImg, true)
                                mTvPhotoTitle.visibility = View.VISIBLE
                                mIvTeacherImg.visibility = View.VISIBLE
                                bindImage(list[0], mIvImg, mIvTeacherImg)
                            }
                        }
                        2 -> {//同时显示父母和老师的
                            mIvImg.visibility = View.VISIBLE
                            bindImage(list[0], mIvImg, mIvTeacherImg)
                            // The order of the two items does not matter, because each one is
                            // routed by its own userType.
                            bindImage(list[1], mIvImg, mIvTeacherImg)
                        }
                    }
                } else {
                    ViewUtils.setGone(mTvPhotoTitle, true)
                    ViewUtils.setGone(mIvTeacherImg, true)
                    ViewUtils.setGone(mIvImg, true)
                }
            }
            1 -> {//已完成
                mPanel1.visibility = View.VISIBLE
                if (list.isNotEmpty()) {
                    when (list.size) {
                        1 -> {
                            if (list[0].userType == 1) {
                                mIvImg.visibility = View.VISIBLE
                                ViewUtils.setGone(mTvPhotoTitle, true)
                                ViewUtils.setGone(mIvTeacherImg, true)
                                bindImage(list[0], mIvImg, mIvTeacherImg)
                            } else {
                                ViewUtils.setGone(mIvImg, true)
                                mTvPhotoTitle.visibility = View.VISIBLE
                                mIvTeacherImg.visibility = View.VISIBLE
                                bindImage(list[0], mIvImg, mIvTeacherImg)
                            }
                        }
                        2 -> {//同时显示父母和老师的
                            mIvImg.visibility = View.VISIBLE
                            bindImage(list[0], mIvImg, mIvTeacherImg)
                            bindImage(list[1], mIvImg, mIvTeacherImg)
                        }
                    }
                } else {
                    mPanel1.visibility = View.VISIBLE
                    ViewUtils.setGone(mTvPhotoTitle, true)
                    ViewUtils.setGone(mIvTeacherImg, true)
                    ViewUtils.setGone(mIvImg, true)
                }
            }
            2 -> {//已延期
                ViewUtils.setGone(mPanel1, true)
                if (list.isNotEmpty()) {
                    when (list.size) {
                        1 -> {
                            if (list[0].userType == 1) {
                                mIvImg.visibility = View.VISIBLE
                                ViewUtils.setGone(mTvPhotoTitle, true)
                                ViewUtils.setGone(mIvTeacherImg, true)
                                bindImage(list[0], mIvImg, mIvTeacherImg)
                            } else {
                                ViewUtils.setGone(mIvImg, true)
                                mTvPhotoTitle.visibility = View.VISIBLE
                                mIvTeacherImg.visibility = View.VISIBLE
                                bindImage(list[0], mIvImg, mIvTeacherImg)
                            }
                        }
                        2 -> {//同时显示父母和老师的
                            mIvImg.visibility = View.VISIBLE
                            bindImage(list[0], mIvImg, mIvTeacherImg)
                            bindImage(list[1], mIvImg, mIvTeacherImg)
                        }
                    }
                }
            }
            3 -> {//已取消
                ViewUtils.setGone(mPanel1, true)
                if (list.isNotEmpty()) {
                    // For state 3 only a single-item list is bound; a two-item list leaves the
                    // views as they were.
                    if (list.size == 1) {
                        if (list[0].userType == 1) {
                            ViewUtils.setGone(mTvPhotoTitle, true)
                            ViewUtils.setGone(mIvTeacherImg, true)
                            bindImage(list[0], mIvImg, mIvTeacherImg)
                        } else {
                            mTvPhotoTitle.visibility = View.VISIBLE
                            mIvTeacherImg.visibility = View.VISIBLE
                            bindImage(list[0], mIvImg, mIvTeacherImg)
                        }
                    }
                } else {
                    ViewUtils.setGone(mIvImg, true)
                }
            }
        }

    }

    // userType 为 1 的图片显示在第一个控件，其余显示在第二个控件
    private fun bindImage(
        media: PublishMediaItem,
        ivFirstImage: SketchImageView,
        ivSecondImage: SketchImageView
    ) {
        // userType 1 goes to the first view and every other value goes to the second, matching the
        // visibility rules in showPublishMedia.
        val view: SketchImageView = if (media.userType == 1) {
            ivFirstImage
        } else {
            ivSecondImage
        }
        val request = Sketch.c(view.context).a(media.attachUrl, view)
        // The same placeholder drawable is used while loading, on error and when the download is
        // paused; all options are set on the request before commit.
        request.options.setLoadingImage(R.drawable.place_bg)
        request.options.setErrorImage(R.drawable.place_bg)
        request.options.setPauseDownloadImage(R.drawable.place_bg)
        request.options.decoder = ImageDecoder()
        request.options.scaleMode = ImageScale.Mode.DEFAULT
        request.enableAnimation()
        request.commit()
        view.setDisplayListener(ImageLoadListener())
    }

    override fun getTitleBar(): TitleBar? {
        // Returns null when the fragment has no view; initToolbar and showTaskDetail dereference
        // it with !!, so they need the view to exist.
        return view?.findViewById(R.id.mTitleBar)
    }

    override fun initData() {
        ViewUtils.setOnClick(mIvImg) {
            // Does nothing while the media list is empty, including before showPublishMedia has
            // run.
            if (publishMediaItems.isNotEmpty()) {
                showFragmentAdd(Router.navigation(
                    "/common/common/ImageViewerFragment",
                    bundleOf("extra_images" to publishMediaItems.map { it.attachUrl }.toTypedArray())
                ) as ISupportFragment)
            }
        }
        // Opens the viewer at the position of the first non-parent entry of the same URL list; the
        // first image's click passes no position.
        ViewUtils.setOnClick(mIvTeacherImg) {
            if (publishMediaItems.isNotEmpty()) {
                // For items with userType [1, 2] the index is 1. If every item has userType 1,
                // indexOfFirst gives -1, which is raised to 0.
                val teacherIndex = publishMediaItems.indexOfFirst { it.userType != 1 }.coerceAtLeast(0)
                showFragmentAdd(Router.navigation(
                    "/common/common/ImageViewerFragment",
                    bundleOf("extra_images" to publishMediaItems.map { it.attachUrl }.toTypedArray(), "extra_position" to teacherIndex)
                ) as ISupportFragment)
            }
        }
    }

    override fun getRootLayout(): Any = R.layout.task_fragment_task_detail

    override fun createPresenter(): TaskPresenter = TaskPresenter(this)

    /**
     * Returns true, and the detail fetch is placed in onLazyInitView rather than in initViews.
     */
    fun isLazyLoad(): Boolean = true

    override fun initToolbar() {
        super.initToolbar()
        // Starts from the state in the argument; showTaskDetail later recomputes both items from
        // the fetched state.
        getTitleBar()!!.toolBar.menu.findItem(R.id.action_cancel_task)
            .setVisible(taskItem.state == 0)
        getTitleBar()!!.toolBar.menu.findItem(R.id.action_resend)
            .setVisible(taskItem.state == 3)
    }

    override fun getToolbarMenuId(): Int = R.menu.menu_task_detail

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        // Each lookup uses !!, so a missing id in task_fragment_task_detail throws here.
        mIvImg = view?.findViewById<SketchImageView>(R.id.mIvImg)!!
        mIvTeacherImg = view?.findViewById<SketchImageView>(R.id.mIvTeacherImg)!!
        mTvTaskState = view?.findViewById<AppCompatTextView>(R.id.mTvTaskState)!!
        mTvCreateTime = view?.findViewById<AppCompatTextView>(R.id.mTvCreateTime)!!
        mTvPhotoTitle = view?.findViewById<AppCompatTextView>(R.id.mTvPhotoTitle)!!
        mTvAssignedTeacher = view?.findViewById<AppCompatTextView>(R.id.mTvAssignedTeacher)!!
        mTvDeadline = view?.findViewById<AppCompatTextView>(R.id.mTvDeadline)!!
        mPanel1 = view?.findViewById<ShadowLayout>(R.id.mPanel1)!!
        mTvCompleteTime = view?.findViewById<AppCompatTextView>(R.id.mTvCompleteTime)!!
        mTvUseNumTextTitle = view?.findViewById<BLTextView>(R.id.mTvUseNumTextTitle)!!
        mTvDrugsName = view?.findViewById<BLTextView>(R.id.mTvDrugsName)!!
        mTvUseType = view?.findViewById<BLTextView>(R.id.mTvUseType)!!
        mTvUseDose = view?.findViewById<BLTextView>(R.id.mTvUseDose)!!
        mTvUseDoseTextTitle = view?.findViewById<BLTextView>(R.id.mTvUseDoseTextTitle)!!
        mTvUseNum = view?.findViewById<BLTextView>(R.id.mTvUseNum)!!
        mTvUseTime = view?.findViewById<BLTextView>(R.id.mTvUseTime)!!
        mTvUseTimeTextTitle = view?.findViewById<BLTextView>(R.id.mTvUseTimeTextTitle)!!
        mTvRemark = view?.findViewById<BLTextView>(R.id.mTvRemark)!!
        // A zero id in the argument falls back to businessId, for example id 0 and businessId 57
        // give taskId 57. This must run before onLazyInitView reads taskId.
        taskId = if (taskItem.id == 0) {
            businessId
        } else {
            taskItem.id
        }

    }

    /**
     * The detail response goes to TaskDetailObserver, which is bound to ON_DESTROY in the same way
     * as the media fetch.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        val presenter = this.presenter as TaskPresenter
        RxUtils.applySchedulers(
            (presenter.getModel() as TaskApi).fetchTaskDetail(taskId)
                .compose((presenter.view as TaskView).lifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
        ).subscribe(TaskDetailObserver(presenter, presenter.view as TaskView))
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // A null item gives a null id, which matches neither branch, so the method returns false.
        val menuItemId: Int? = item?.itemId

        when {
            menuItemId == R.id.action_cancel_task -> {
                // The cancel request is attached as the dialog's confirmAction before close() is
                // called, and it uses the taskId resolved in initViews.
                showConfirmDialog(
                    getHostActivity(),
                    content = "确定取消此任务？",
                    onConfirm = {
                        it.confirmAction = Runnable {
                            // 取消任务
                            (presenter as TaskPresenter).cancelTask(taskId)
                        }
                        it.close()
                    }
                )
            }
            menuItemId == R.id.action_resend -> {//重新发布任务
                if (!this::mResendInfo.isInitialized) return false
                // The current media list is wrapped so the edit screen receives the photos
                // together with the loaded detail.
                val editTaskBean = EditTaskImageBean()
                editTaskBean.publishMediaItems = publishMediaItems
                val fragment =
                    Router.navigation(
                        "/mireRix/EditTaskFragment", bundleOf(
                            "extra_edit_task" to mResendInfo,
                            "extra_images" to editTaskBean
                        )
                    ) as ISupportFragment
                // Request code 11 must match the code checked in onFragmentResult.
                startForResult(fragment, 11)
            }
        }
        // Every path returns false, including the early return when the detail has not loaded.
        return false

    }

    override fun onTaskSubmitted() {
        ToastUtils.show("任务取消成功")
        // Result code -1 is handed back to the screen that opened this one before this screen is
        // popped.
        setFragmentResult(-1, null)
        pop()//取消成功之后直接关闭当前界面
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // 重新发布成功之后关闭此界面
        ToastUtils2.onResultOk(11, requestCode, resultCode) {
            pop()
        }
    }
}
