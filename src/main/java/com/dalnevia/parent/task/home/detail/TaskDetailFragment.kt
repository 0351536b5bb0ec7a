/*
 * Shows one medication task: its schedule, dose, remark and state, plus the photos attached to it,
 * and offers cancel and resend actions from the toolbar menu. The task id comes from the
 * navigation arguments. After the enter animation, the presenter loads the detail. Its success
 * callback fills the text views, records the state and only then asks for the photos, so the photo
 * callback can lay out the image slots by that state. Cancel confirms through a dialog and reports
 * -1 to the caller. Resend opens the edit screen with request code 11, and a matching result
 * closes this screen too.
 */
package com.dalnevia.parent.task.home.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.util.DateUtils
import app.util.ToastUtils2
import app.util.ViewUtils
import app.view.setOnClick
import com.dalnevia.parent.router.navigation.RouteNavigator
import com.dalnevia.parent.R
import app.common.core.task.home.detail.TaskDetailPresenter
import app.common.core.task.home.detail.TaskDetailView
import com.dalnevia.parent.ui.dialog.DialogUtils
import app.util.ImageLoader
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.ToastUtils
import com.lihang.ShadowLayout
import com.noober.background.view.BLTextView
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.mine.TaskDetailBean
import com.dalnevia.parent.model.task.EditTaskImageBean
import com.dalnevia.parent.model.task.TaskItem
import com.dalnevia.parent.sketch.SketchImageView
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.widget.TitleBar

@Suppress("DEPRECATION")
@Route(path = "/task/TaskDetailFragment")
class TaskDetailFragment : SupportMvpFragment<TaskDetailPresenter>(), TaskDetailView {
    /**
     * The view fields below are bound in initView with findViewById and a non-null assertion, so a
     * missing id throws there and not at first use.
     */
    private lateinit var mIvImg: SketchImageView
    private lateinit var mIvTeacherImg: SketchImageView
    private lateinit var mTvTaskState: AppCompatTextView
    private lateinit var mTvCreateTime: AppCompatTextView
    private lateinit var mTvPhotoTitle: AppCompatTextView
    private lateinit var mTvAssignedTeacher: AppCompatTextView
    private lateinit var mTvDeadline: AppCompatTextView
    private lateinit var mPanel1: ShadowLayout
    private lateinit var mTvCompleteTime: AppCompatTextView
    private lateinit var mTvUseNumTextTitle: BLTextView
    private lateinit var mTvDrugsName: BLTextView
    private lateinit var mTvUseType: BLTextView
    private lateinit var mTvUseDose: BLTextView
    private lateinit var mTvUseDoseTextTitle: BLTextView
    private lateinit var mTvUseNum: BLTextView
    private lateinit var mTvUseTime: BLTextView
    private lateinit var mTvUseTimeTextTitle: BLTextView
    private lateinit var mTvRemark: BLTextView
    /**
     * Holds the last loaded detail; stays uninitialized until obtainTaskDetailSuccess runs, which
     * is why resend checks isInitialized first.
     */
    private lateinit var mResendInfo: TaskDetailBean
    private var currentTaskId: Int = 0
    /**
     * -1 until the detail arrives; obtainTaskPhotosSuccess picks its layout from this value, and
     * -1 matches none of its branches.
     */
    private var currentTaskStatus: Int = -1
    private var resendOralOrExternal: Int = -1
    /**
     * Falls back to an empty TaskItem when the argument is absent, so reading id or state here
     * never hits null.
     */
    private val mTaskItem: TaskItem by lazy { arguments?.getParcelable<TaskItem>("extra_task_item")?:TaskItem() }
    /**
     * Used only when the passed TaskItem has id 0; 0 when neither argument is present.
     */
    private val mTaskId: Int by lazy { arguments?.getInt("extra_business_id")?:0 }
    /**
     * Shared by both image click handlers and by resend; empty until the photo callback stores the
     * loaded list.
     */
    private var mPhotos:List<PublishMediaItem> = emptyList()


    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(R.id.mTitleBar)
    }

    override fun getMenuRes(): Int {
        return R.menu.menu_task_detail
    }

    override fun initListener() {
        // Opens the viewer on every photo's attachUrl with no start position; a tap does nothing
        // while no photos are loaded.
        mIvImg.setOnClick {
            if(!mPhotos.isNullOrEmpty()){
               val os =  mPhotos.map {it.attachUrl}.toTypedArray()
                startBrotherFragment(RouteNavigator.build("/account/common/ImageViewerFragment",
                    "extra_images" to os))
            }
        }
        mIvTeacherImg.setOnClick {
            if(!mPhotos.isNullOrEmpty()){
                // If every photo has userType 1, indexOfFirst returns -1 and coerceAtLeast turns
                // it into 0, so the viewer then starts at the first photo.
                val os =  mPhotos.map {it.attachUrl}.toTypedArray()
                // This opens the same full list, starting at the teacher photo.
                startBrotherFragment(RouteNavigator.build("/account/common/ImageViewerFragment",
                    "extra_images" to os,
                    "extra_position" to mPhotos.indexOfFirst { it.userType != 1 }.coerceAtLeast(0)))
            }
        }
    }

    override fun initTitleBar() {
        super.initTitleBar()
        // These first visibilities come from the state in the navigation argument: 0 shows cancel,
        // 3 shows resend, anything else hides both. The loaded detail resets them later.
        getTitleBar()!!.toolBar.menu.findItem(R.id.action_cancel_task).isVisible = mTaskItem.state == 0
        getTitleBar()!!.toolBar.menu.findItem(R.id.action_resend).isVisible = mTaskItem.state == 3
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        super.initView(savedInstanceState, rootView)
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


        // Example: a TaskItem with id 0 and extra_business_id 57 gives currentTaskId 57; a
        // TaskItem with id 12 gives 12 whatever the second argument holds.
        currentTaskId = if(mTaskItem.id ==0) mTaskId else mTaskItem.id

    }

    @SuppressLint("SetTextI18n")
    override fun obtainTaskDetailSuccess(data: TaskDetailBean) {
        mResendInfo = data
        resendOralOrExternal = data.useType
        // taskTime is parsed by DateUtils.toDate, reformatted to the full date-time pattern and
        // followed by a suffix.
        mTvDeadline.text = "${DateUtils.format(DateUtils.toDate(data.taskTime), "yyyy-MM-dd HH:mm:ss")}截止"
        // Shows the real name with the nickname in parentheses.
        mTvAssignedTeacher.text = "${data.teacherRealName}(${data.teacherNickName})"
        mTvCreateTime.text =data.createTime
        mTvCompleteTime.text =data.doneTime
        // Must be set before requestPhotos below, because the photo callback branches on it.
        currentTaskStatus = data.state
        mTvDrugsName.text = data.content
        mTvUseNum.text = "${data.useNum}次"
        // A null or empty remark shows a dashed placeholder, so the row never looks blank.
        if(data.useRemark.isNullOrEmpty()){
            mTvRemark.text = "------"
        }else{
            mTvRemark.text = data.useRemark
        }
        // Values other than 1 and 2 leave whatever text the view already has.
        when(data.useTimeType){
            1-> mTvUseTime.text ="饭前"
            2-> mTvUseTime.text ="饭后"
        }
        // Types 1 to 3 only relabel the dose title and unit. Type 4 shows the dose views and
        // reuses the time row for an interval, e.g. useIntervalTime 6 gives "6小时/次". Any other
        // type keeps the layout defaults.
        when(data.useType){
            1->{
                mTvUseDoseTextTitle.text = "服药数量:"
                mTvUseType.text = "药片"
                mTvUseDose.text = "${data.useDose}粒/片"
            }
            2->{
                mTvUseDoseTextTitle.text = "服药剂量:"
                mTvUseType.text = "冲剂"
                mTvUseDose.text = "${data.useDose}包"
            }
            3->{
                mTvUseDoseTextTitle.text = "服药剂量:"
                mTvUseType.text = "口服药剂"
                mTvUseDose.text = "${data.useDose}ml"
            }
            4->{
                mTvUseType.text = "药膏"
                ViewUtils.setVisible(mTvUseDose,true)
                ViewUtils.setVisible(mTvUseDoseTextTitle,true)
                mTvUseTimeTextTitle.text = "敷药间隔:"
                mTvUseNumTextTitle.text = "外敷次数"
                mTvUseTime.text = "${data.useIntervalTime}小时/次"

            }
        }
        // Photos are fetched only after the detail, so currentTaskStatus already holds the server
        // state when they arrive.
        requestPhotos()
        // Overrides the menu visibility set in initTitleBar with the state from the server, using
        // the same 0 and 3 rules.
        getTitleBar()!!.toolBar.menu.findItem(R.id.action_cancel_task).isVisible = data.state == 0
        getTitleBar()!!.toolBar.menu.findItem(R.id.action_resend).isVisible = data.state == 3
        // States 1 to 3 get their own label. 0 and any unknown value fall to the else label.
        var s = when (data.state) {
            1 -> "已完成"
            2 -> "已延期"
            3 -> "已取消"
            else -> {
                "未完成"
            }
        }
        mTvTaskState.text = s
    }

    private fun requestPhotos() {
        mPresenter.loadPhotos(currentTaskId)
    }

    override fun obtainTaskPhotosSuccess(photos: List<PublishMediaItem>) {
        // Stored before laying out so the click handlers and resend see the same list that is
        // shown.
        mPhotos = photos
        // photos with userType 1 go to mIvImg, the others to mIvTeacherImg
        when(currentTaskStatus){
            // State 0 keeps mPanel1 shown.
            0->{
                ViewUtils.setVisible(mPanel1)
                // With a single photo, its userType decides which slot is shown; the other slot is
                // hidden, along with the title when the photo goes to mIvImg.
                if(photos.isNotEmpty()){
                    when(photos.size){
                        1->{
                            if(photos[0].userType == 1){
                                ViewUtils.setVisible(mIvImg,true)
                                ViewUtils.setGone(mTvPhotoTitle)
                                ViewUtils.setGone(mIvTeacherImg)
                                ImageLoader.load(mIvImg,photos[0].attachUrl)
                            }else{
                                ViewUtils.setGone(mIvImg)
                                ViewUtils.setVisible(mTvPhotoTitle,true)
                                ViewUtils.setVisible(mIvTeacherImg,true)
                                ImageLoader.load(mIvTeacherImg,photos[0].attachUrl)

                            }
                        }
                        // Each of the two photos is routed by its own userType. If both share a
                        // userType, the second load targets the same view as the first.
                        2-> {

                            ViewUtils.setVisible(mIvImg,true)
                            if (photos[0].userType == 1){
                                ImageLoader.load(mIvImg,photos[0].attachUrl)
                            }else{
                                ImageLoader.load(mIvTeacherImg,photos[0].attachUrl)
                            }
                            if (photos[1].userType == 1){
                                ImageLoader.load(mIvImg,photos[1].attachUrl)
                            }else{
                                ImageLoader.load(mIvTeacherImg,photos[1].attachUrl)
                            }
                        }
                    }
                }else{
                    // An empty list shows both image slots and the title with nothing loaded into
                    // them.
                    ViewUtils.setVisible(mTvPhotoTitle,true)
                    ViewUtils.setVisible(mIvTeacherImg,true)
                    ViewUtils.setVisible(mIvImg,true)
                }
            }
            // State 1 hides mPanel1; the photo handling below follows the same size and userType
            // rules as state 0.
            1->{
                ViewUtils.setGone(mPanel1)
                if(photos.isNotEmpty()){
                    when(photos.size) {
                        1->{
                            if(photos[0].userType == 1){
                                ViewUtils.setVisible(mIvImg,true)
                                ViewUtils.setGone(mTvPhotoTitle)
                                ViewUtils.setGone(mIvTeacherImg)
                                ImageLoader.load(mIvImg,photos[0].attachUrl)
                            }else{
                                ViewUtils.setGone(mIvImg)
                                ViewUtils.setVisible(mTvPhotoTitle,true)
                                ViewUtils.setVisible(mIvTeacherImg,true)
                                ImageLoader.load(mIvTeacherImg,photos[0].attachUrl)

                            }
                        }
                        2-> {
                            ViewUtils.setVisible(mIvImg,true)
                            if (photos[0].userType == 1){
                                ImageLoader.load(mIvImg,photos[0].attachUrl)
                            }else{
                                ImageLoader.load(mIvTeacherImg,photos[0].attachUrl)
                            }
                            if (photos[1].userType == 1){
                                ImageLoader.load(mIvImg,photos[1].attachUrl)
                            }else{
                                ImageLoader.load(mIvTeacherImg,photos[1].attachUrl)
                            }
                        }
                    }
                }else{
                    // The empty-list case hides mPanel1 again, which the top of this branch has
                    // already done.
                    ViewUtils.setGone(mPanel1)
                    ViewUtils.setVisible(mTvPhotoTitle,true)
                    ViewUtils.setVisible(mIvTeacherImg,true)
                    ViewUtils.setVisible(mIvImg,true)

                }
            }
            // State 2 shows mPanel1. When the list is empty, no slot visibility changes here.
            2->{
                ViewUtils.setVisible(mPanel1,true)
                if(photos.isNotEmpty()){
                    when(photos.size) {
                        1->{
                            if(photos[0].userType == 1){
                                ViewUtils.setVisible(mIvImg,true)
                                ViewUtils.setGone(mTvPhotoTitle)
                                ViewUtils.setGone(mIvTeacherImg)
                                ImageLoader.load(mIvImg,photos[0].attachUrl)
                            }else{
                                ViewUtils.setGone(mIvImg)
                                ViewUtils.setVisible(mTvPhotoTitle,true)
                                ViewUtils.setVisible(mIvTeacherImg,true)
                                ImageLoader.load(mIvTeacherImg,photos[0].attachUrl)

                            }
                        }
                        2-> {
                            ViewUtils.setVisible(mIvImg,true)

                            if (photos[0].userType == 1){
                                ImageLoader.load(mIvImg,photos[0].attachUrl)
                            }else{
                                ImageLoader.load(mIvTeacherImg,photos[0].attachUrl)
                            }

                            if (photos[1].userType == 1){
                                ImageLoader.load(mIvImg,photos[1].attachUrl)
                            }else{
                                ImageLoader.load(mIvTeacherImg,photos[1].attachUrl)
                            }

                        }
                    }
                }

            }
            // State 3 handles only the single-photo case. It shows the title and teacher slot
            // whichever userType the photo has.
            3->{
                ViewUtils.setVisible(mPanel1,true)
                if(photos.isNotEmpty()){
                    when(photos.size) {
                        1->{
                            if(photos[0].userType == 1){
                                ViewUtils.setVisible(mTvPhotoTitle,true)
                                ViewUtils.setVisible(mIvTeacherImg,true)
                                ImageLoader.load(mIvImg,photos[0].attachUrl)
                            }else{
                                ViewUtils.setVisible(mTvPhotoTitle,true)
                                ViewUtils.setVisible(mIvTeacherImg,true)
                                ImageLoader.load(mIvTeacherImg,photos[0].attachUrl)

                            }
                        }
                    }
                }else{
                    // With no photos, only mIvImg is made visible.
                    ViewUtils.setVisible(mIvImg,true)

                }

            }
        }

    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // The detail request starts here, after the enter animation, and not in initView.
        mPresenter.loadTaskDetail(currentTaskId)
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // 11 is the request code passed when opening the edit screen for resend; pop() is the
        // block handed to handleResult with it.
        ToastUtils2.handleResult(11, requestCode, resultCode) {
            pop()
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when(item?.itemId){
            R.id.action_cancel_task->{
                // cancelTask runs only from the dialog's confirm callback; the server's success
                // comes back through cancelTaskSuccess.
                DialogUtils.show(mContext, content = "确定取消此任务？", block = {
                    onConfirm {
                        mPresenter.cancelTask(currentTaskId)
                    }
                })
            }
            R.id.action_resend->{
                // Without loaded detail, resend opens nothing and falls through to the default
                // handling.
                if(!::mResendInfo.isInitialized) return super.onMenuItemClick(item)
                // The current photo list is wrapped in an EditTaskImageBean and sent along with
                // the loaded detail bean.
                val bean1 = EditTaskImageBean()
                bean1.publishMediaItems = mPhotos

                startBrotherFragmentForResult(RouteNavigator.build("/task/EditTaskFragment",
                    "extra_edit_task" to mResendInfo,
                    "extra_images" to bean1), 11)
            }
        }

        // Both handled items still return the base class's result.
        return super.onMenuItemClick(item)
    }

    /**
     * The presenter gets this fragment as its view, which is how the obtain and cancel callbacks
     * reach it.
     */
    override fun initPresenter(): TaskDetailPresenter = TaskDetailPresenter(this)

    override fun initRootContainer(): Int? {
        return R.layout.task_fragment_task_detail
    }

    override fun cancelTaskSuccess() {
        ToastUtils.show("任务取消成功")
        // Sends -1 with no data to the screen that opened this one, then closes this screen.
        setFragmentResult(-1, null)
        pop()
    }

    override fun supportSwipeBack(): Boolean {
        return true
    }
}
