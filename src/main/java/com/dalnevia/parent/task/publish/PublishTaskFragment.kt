/*
 * Collects a medication-delegation form and publishes it through PublishTaskPresenter. The form
 * takes a drug name, a use mode, a dose or an application interval, a count, meal timing, a
 * remark, an assigned teacher, a deadline and one picture. Radio listeners keep useModeState and
 * dinnerState current. The teacher and deadline pickers write mSelectedTeacherId and
 * mSelectedDeadline, and the picture grid adapter holds the chosen media. On submit, the fields
 * are checked per mode, passed through checkPublishParams, then sent to publishDrugTask or
 * publishExternalDrugTask. The presenter reports back through obtainTeachersSuccess and
 * publishTaskSuccess. initView must assign the views before mAdapter is first read, because its
 * lazy initializer touches mRvList.
 */
package com.dalnevia.parent.task.publish

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.parent.core.lib.ext.checkPublishParams
import app.parent.core.lib.ext.findIndex
import app.util.formatTime
import app.parent.core.lib.ext.getCompatColor
import app.view.hide
import app.view.onClick
import picker.showOptionsPicker
import app.parent.core.lib.ext.showTimePicker
import com.dalnevia.parent.core.ext.showToast
import app.view.visible
import app.parent.core.picker.MediaSelector
import com.dalnevia.parent.R as PickerR
import com.parentapp.core.picker.config.MediaMimeType
import entity.MediaItem
import com.parentapp.core.picker.listener.MediaResultCallback
import com.parentapp.core.picker.style.PictureSelectorTheme
import com.parentapp.core.picker.tools.PictureDeviceUtils
import com.dalnevia.parent.router.navigation.RouteNavigator
import com.dalnevia.parent.R
import app.parent.core.task.presenter.PublishTaskPresenter
import app.parent.core.task.presenter.PublishTaskView
import com.dalnevia.parent.R as UiR
import app.dialog.ConfirmDialog
import com.dalnevia.parent.ui.picture.PictureSelectorConfig
import com.dalnevia.parent.ui.picture.PictureSelectorLanguage
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.noober.background.view.BLEditText
import com.noober.background.view.BLTextView
import com.dalnevia.parent.lib.utils.SpacesItemDecoration
import com.dalnevia.parent.model.task.Teacher
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.mediapicker.GridImageAdapter
import com.dalnevia.parent.ui.widget.SettingItemWidget
import com.dalnevia.parent.ui.widget.SoftInputConstraintLayout
import com.dalnevia.parent.ui.widget.TitleBar
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import me.jessyan.autosize.utils.AutoSizeUtils

@Route(path = "/task/publish/PublishTaskFragment")
class PublishTaskFragment : SupportMvpFragment<PublishTaskPresenter>(), PublishTaskView {

    private lateinit var mRvList: RecyclerView
    private lateinit var mTvUseDose: BLTextView
    private lateinit var mContentLayout: SoftInputConstraintLayout
    /**
     * Unit label beside the dose field; the use-mode listener rewrites it for modes 1 to 3.
     */
    private lateinit var mTvDrugDose: BLTextView
    private lateinit var mTvSendDrugsTrusteeship: BLTextView
    private lateinit var mAssignedTeacher: SettingItemWidget
    private lateinit var mRgUseMode: RadioGroup
    private lateinit var mClUseDose: ConstraintLayout
    private lateinit var mClExternal: ConstraintLayout
    internal lateinit var mDeadline: SettingItemWidget
    private lateinit var mEtDrugsName: BLEditText
    internal lateinit var mEtUserDose: BLEditText
    private lateinit var mEtUserNum: BLEditText
    internal lateinit var mEtDrugRemark: BLEditText
    private lateinit var mRgUseTimeType: RadioGroup

    /**
     * These three fields belong to the external panel and are read on submit only when
     * useModeState is 4.
     */
    private lateinit var mEtUserNumExternal: BLEditText
    private lateinit var mEtUserTimeIntervalExternal: BLEditText
    internal lateinit var mEtDrugsContentExternal: BLEditText
    /**
     * Closes the keyboard before opening the gallery so the picker is not covered by the soft
     * input.
     */
    private val onAddPicClickListener = GridImageAdapter.OnAddPicClickListener {
        hideSoftInput()
        choosePhotoInternal()

    }

    private fun choosePhotoInternal() {
        // Forces the grid limit back to one image before each pick, matching the maxSelectNum of 1
        // passed to the picker.
        mAdapter.setSelectMax(1)
        showMediaPicker(MediaMimeType.ofImage(), 1, 4)
    }

    /**
     * Holds the adapter weakly so a picker result arriving after the adapter is gone does nothing.
     * onResult replaces the whole list with the picker's selection rather than appending, then
     * redraws the full grid.
     */
    inner class MediaPickCallback(adapter: GridImageAdapter) : MediaResultCallback<MediaItem> {
        val adapterRef = WeakReference(adapter)
        override fun onResult(result: List<MediaItem>) {
            adapterRef.get()?.setList(result)
            adapterRef.get()?.notifyDataSetChanged()
        }

        /**
         * A cancelled pick leaves the current selection untouched.
         */
        override fun onCancel() {
        }
    }

    /**
     * Builds a ConfirmDialog with the given texts and styles. Callers mostly rely on the defaults
     * and pass only the texts and listeners.
     */
    private fun showConfirmDialog(context: Context,
                                  title: String? = null,
                                  extraInfo: String? = null,
                                  negativeText: String = context.getString(UiR.string.cancel),
                                  positiveText: String = context.getString(UiR.string.confirm),
                                  positiveIcon: Int = Color.BLACK,
                                  negativeColorRes: Int = context.getCompatColor(UiR.color.colorGray444),
                                  titleTextSize: Float = 18f,
                                  buttonTextRes: Float = 14f,
                                  buttonHeight: Int = 3,
                                  dividerHorizontalColorRes: Int = UiR.color.cmn_ui_primary_color,
                                  dividerVerticalColorRes: Int = UiR.color.cmn_ui_primary_color,
                                  onPositiveListener: (ConfirmDialog.() -> Unit)? = null,
                                  onNegativeListener: (ConfirmDialog.() -> Unit)? = null,
                                  onCancelListener: (ConfirmDialog.() -> Unit)? = null

    ) {
        val dialog = ConfirmDialog(context)
                .configure(title, extraInfo, negativeText, positiveText, positiveIcon, negativeColorRes, titleTextSize, buttonTextRes, buttonHeight, dividerHorizontalColorRes, dividerVerticalColorRes)
                .apply {
                    // The names do not line up one to one: the negative listener becomes onCancel,
                    // the positive one onConfirm, and the cancel listener onDismiss.
                    onCancel = onNegativeListener
                    onConfirm = onPositiveListener
                    onDismiss = onCancelListener
                }

        // The configured dialog is passed through the XPopup builder with a
        // translate-and-fade-from-bottom animation.
        XPopup.Builder(context)
                .e(false)
                .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                .a(dialog)
                .A()
    }

    /**
     * Opens the gallery for chooseMode with camera, crop and compression turned off, so only
     * existing media can be picked unchanged. selectionData passes the adapter's current items, so
     * a reopened picker starts with the earlier pick already marked. The result comes back through
     * MediaPickCallback, which replaces the adapter contents.
     */
    private fun showMediaPicker(chooseMode: Int, maxSelectNum: Int, imageSpanCount: Int) {
        MediaSelector.create(this@PublishTaskFragment)
                .openGallery(chooseMode)
                .imageEngine(PictureSelectorLanguage.createEngine())
                .theme(PickerR.style.picture_WeChat_style_yuya)
                .setPictureStyle(PictureSelectorConfig.pictureStyle())
                .setPictureCropStyle(PictureSelectorConfig.cropStyle())
                .setPictureWindowAnimationStyle(PictureSelectorTheme.windowAnimationStyle())
                .isWeChatStyle(true)
                .isUseCustomCamera(false)
                .isPageStrategy(true)
                .setRecyclerAnimationMode(-1)
                .isWithVideoImage(true)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(imageSpanCount)
                .isMaxSelectEnabledMask(true)
                .closeAndroidQChangeVideoWH(!PictureDeviceUtils.isAndroidQ())
                .isOriginalImageControl(false)
                .selectionMode(2)
                .isSingleDirectReturn(false)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isCamera(false)
                .isEnableCrop(false)
                .isCompress(false)
                .selectionData(mAdapter.data)
                .forResult(MediaPickCallback(mAdapter))
    }

    /**
     * 记录已选择的老师
     */
    private var mSelectedTeacherId = -1

    /**
     * 显示老师选择器
     */
    private fun showTeachersDialog(list: List<Teacher>) {
        // Copies the list so findIndex can run on a mutable list without touching the presenter's
        // list.
        hideSoftInput()
        val teachers = list.toMutableList()
        // The preselected row is the previously chosen teacher; while mSelectedTeacherId is still
        // -1, the index comes from whatever findIndex returns for no match.
        val indexOf = teachers.findIndex { it.teacherId == mSelectedTeacherId }
        showOptionsPicker(mContext, indexOf, options1Items = teachers) { options1: Teacher, _: Teacher?, _: Teacher?, _: Int, _: Int, _: Int ->
            mAssignedTeacher.setContent(options1.realName + "(" + options1.nickName + ")")
            mSelectedTeacherId = options1.teacherId
        }

    }

    override fun getMenuRes(): Int {
        return R.menu.menu_intelligent_identify
    }

    /**
     * The history item opens TaskFragment as a sibling; the result of super is still returned for
     * every item.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_history_record -> {
                startBrotherFragment(RouteNavigator.findFragment("/task/TaskFragment"))
            }
        }
        return super.onMenuItemClick(item)
    }

    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(R.id.mTitleBar)
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        // When the keyboard closes, the two multi-line fields give up focus so the cursor does not
        // stay in them.
        mContentLayout.keyboardClosedListener = {
            mEtDrugRemark.clearFocus()
            mEtDrugsContentExternal.clearFocus()
        }
        // The teacher list is fetched on every tap; the picker opens only when the presenter calls
        // obtainTeachersSuccess.
        mAssignedTeacher.onClick {
            mPresenter.obtainTeachers()
        }
        mTvSendDrugsTrusteeship.onClick {
            // The limit differs by mode. Modes 1 and 3 need a dose below 100 and mode 2 below 10.
            // Mode 4 checks the interval instead, which must be at most 12.
            when (useModeState) {
                1, 3 -> {
                    val userNum = mEtUserNum.text.toString()
                    val userDose = mEtUserDose.text.toString()
                    // The count must convert to an Int and the dose be non-empty before any
                    // parsing. Publishing happens only inside the checkPublishParams callback.
                    if (userNum.toIntOrNull() != null && userDose.isNotEmpty()) {
                        // Publishing runs only inside this callback, which supplies the name,
                        // teacher id, deadline and count that were handed to checkPublishParams.
                        checkPublishParams(mEtDrugsName.text, mSelectedTeacherId, mSelectedDeadline, userNum.toInt()) { name, teacherId, deadline, num ->
                            hideSoftInput()
                            // The dose is read again from the field at callback time. For example,
                            // "99.5" passes the check and "100" shows the range toast.
                            val takeDose = mEtUserDose.text.toString().toFloat()
                            if (takeDose < 100) {
                                mPresenter.publishDrugTask(mContext, name, useModeState, takeDose, dinnerState, num, mEtDrugRemark.text.toString(), teacherId, deadline, mAdapter.selectedFileBeans)
                            } else showToast("剂量超出规定范围")
                        }
                    } else showToast("数据不可以为空")

                }
                2 -> {
                    val userNum = mEtUserNum.text.toString()
                    val userDose = mEtUserDose.text.toString()
                    if (userNum.toIntOrNull() != null && userDose.isNotEmpty()) {
                        checkPublishParams(mEtDrugsName.text, mSelectedTeacherId, mSelectedDeadline, userNum.toInt()) { name, teacherId, deadline, num ->
                            hideSoftInput()
                            val takeDose = mEtUserDose.text.toString().toFloat()
                            // Granules use a tighter bound. For example, a dose of 9 is published,
                            // while 10 or 12 show the range toast.
                            if (takeDose < 10) {
                                mPresenter.publishDrugTask(mContext, name, useModeState, takeDose, dinnerState, num, mEtDrugRemark.text.toString(), teacherId, deadline, mAdapter.selectedFileBeans)
                            } else showToast("剂量超出规定范围")
                        }
                    } else showToast("数据不可以为空")
                }
                4 -> {
                    val takeUserNumEx=mEtUserNumExternal.text.toString()
                    val userTimeIntervalEx=mEtUserTimeIntervalExternal.text.toString()

                    if (takeUserNumEx.toIntOrNull() != null && userTimeIntervalEx.isNotEmpty()) {
                        // The count for the external mode comes from the external panel's count
                        // field, not from mEtUserNum.
                        checkPublishParams(mEtDrugsName.text, mSelectedTeacherId, mSelectedDeadline, mEtUserNumExternal.text.toString().toInt()) { name, teacherId, deadline, num ->
                            hideSoftInput()
                            // The interval travels in the dose slot of publishExternalDrugTask.
                            // For example, "8" becomes 8.0 and is sent, while "12.5" fails the
                            // 12-hour check.
                            val takeDose = userTimeIntervalEx.toFloat()
                            if (takeDose <= 12) {
                                mPresenter.publishExternalDrugTask(mContext, name, useModeState, num, mEtDrugsContentExternal.text.toString(), takeDose, teacherId, deadline, mAdapter.selectedFileBeans)
                            } else showToast("时间间隔不能超过12小时")
                        }
                    } else showToast("数据不可以为空")

                }
            }

        }
        // Modes 1 to 3 share the dose panel and differ only in label and unit: pieces, packets or
        // ml. Mode 4 swaps to the external panel. Submit branches on the useModeState set here.
        mRgUseMode.setOnCheckedChangeListener { _, checkedId ->
            hideSoftInput()
            when (checkedId) {
                R.id.mRbPills -> {
                    useModeState = 1
                    mTvUseDose.text = "服药数量:"
                    mTvDrugDose.text = "颗/片"
                    mClUseDose.visible()
                    mClExternal.hide(false)
                }
                R.id.mRbGranules -> {
                    useModeState = 2
                    mTvUseDose.text = "服药剂量:"
                    mTvDrugDose.text = "包"
                    mClUseDose.visible()
                    mClExternal.hide(false)
                }
                R.id.mRbOral -> {
                    useModeState = 3
                    mTvUseDose.text = "服药剂量:"
                    mTvDrugDose.text = "ml"
                    mClUseDose.visible()
                    mClExternal.hide(false)
                }
                R.id.mRbOintment -> {
                    useModeState = 4
                    mClExternal.visible()
                    mClUseDose.hide(false)
                }
            }
        }

        // dinnerState stays 0 until one of the two buttons is checked; it is sent only with modes
        // 1 to 3.
        mRgUseTimeType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.mRbBeforeDinner -> {
                    dinnerState = 1
                }
                R.id.mRbAfterDinner -> {
                    dinnerState = 2
                }
            }
        }

        mDeadline.onClick {
            hideSoftInput()
            val selectedDate = Calendar.getInstance()
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            // Calendar months start at zero, so 11 is December. The latest choosable day is the
            // last day of the year two years ahead; from year Y that is Y+2, month 12, day 31.
            endDate[endDate[Calendar.YEAR] + 2, 11] = 31

            // Reopens the picker on the earlier choice; -1 means no deadline has been picked yet,
            // and then the picker opens at the current time.
            if (mSelectedDeadline != -1L) selectedDate.setTimeInMillis(mSelectedDeadline)

            showTimePicker(mContext, selectedDate, startDate, endDate, booleanArrayOf(true, true, true, true, true, false)) { it: Date ->
                if (it.getTime() < System.currentTimeMillis()) ToastUtils.show("请选择正确的截止时间") else {
                    val selected = Calendar.getInstance()
                    selected.setTimeInMillis(it.getTime())
                    // Seconds are zeroed so the stored time matches the minute-level text shown
                    // next.
                    selected.set(Calendar.SECOND, 0)
                    mSelectedDeadline = selected.getTimeInMillis()
                    mDeadline.setContent(formatTime(mSelectedDeadline, "yyyy-MM-dd HH:mm"))
                }
            }
        }
    }

    /**
     * 用药方式标记 默认片剂
     */
    internal var useModeState: Int = 1//1.片剂2.颗粒3.口服4.膏霜类

    /**
     * 用药时间标记 1.饭前 2.饭后
     */
    internal var dinnerState: Int = 0

    /**
     * 图片选择器适配器
     */
    internal val mAdapter: GridImageAdapter by lazy {
        // Reading mAdapter the first time also sets up mRvList as a three-column grid with 8dp
        // spacing, so mRvList must already be assigned.
        mRvList.setLayoutManager(GridLayoutManager(mContext, 3))
        mRvList.addItemDecoration(SpacesItemDecoration(AutoSizeUtils.dp2px(mContext, 8f), 3))

        // The adapter starts with a limit of one picture, and the add-picture tile routes to
        // onAddPicClickListener.
        val mAdapter = GridImageAdapter(context, onAddPicClickListener)
        mAdapter.setSelectMax(1)
        mAdapter.setFragment(this@PublishTaskFragment)
        mAdapter
    }

    override fun initView(bundle: Bundle?, rootView: View) {
        super.initView(bundle, rootView)
        // Each view is looked up from the fragment's root, and the !! throws if the view is not
        // yet created or the id is missing from task_fragment_publish_task.
        mRvList = view?.findViewById<RecyclerView>(R.id.mRvList)!!
        mTvUseDose = view?.findViewById<BLTextView>(R.id.mTvUseDose)!!
        mContentLayout = view?.findViewById<SoftInputConstraintLayout>(R.id.mContentLayout)!!
        mTvDrugDose = view?.findViewById<BLTextView>(R.id.mTvDrugDose)!!
        mTvSendDrugsTrusteeship = view?.findViewById<BLTextView>(R.id.mTvSendDrugsTrusteeship)!!
        mAssignedTeacher = view?.findViewById<SettingItemWidget>(R.id.mAssignedTeacher)!!
        mRgUseMode = view?.findViewById<RadioGroup>(R.id.mRgUseMode)!!
        mClUseDose = view?.findViewById<ConstraintLayout>(R.id.mClUseDose)!!
        mClExternal=view?.findViewById<ConstraintLayout>(R.id.mClExternal)!!
        mDeadline = view?.findViewById<SettingItemWidget>(R.id.mDeadline)!!
        mEtDrugsName = view?.findViewById<BLEditText>(R.id.mEtDrugsName)!!
        mEtUserDose = view?.findViewById<BLEditText>(R.id.mEtUserDose)!!
        mEtUserNum = view?.findViewById<BLEditText>(R.id.mEtUserNum)!!
        mEtDrugRemark = view?.findViewById<BLEditText>(R.id.mEtDrugRemark)!!
        mRgUseTimeType = view?.findViewById<RadioGroup>(R.id.mRgUseTimeType)!!

        mEtUserNumExternal = view?.findViewById<BLEditText>(R.id.mEtUserNumExternal)!!
        mEtUserTimeIntervalExternal = view?.findViewById<BLEditText>(R.id.mEtUserTimeIntervalExternal)!!
        mEtDrugsContentExternal = view?.findViewById<BLEditText>(R.id.mEtDrugsContentExternal)!!

        // This is the first read of mAdapter, which runs its lazy setup now that mRvList exists.
        mRvList.setAdapter(mAdapter)

            // Each time initView runs, the delegation notice is shown before the parent fills in
            // the form; the multi-line notice is passed as the title and extra info.
            this@PublishTaskFragment.showConfirmDialog(
                    mContext,
                    "服药委托须知",
                    "亲爱的家长您好：\n\n宝贝的健康，是您我关注的焦点，为确保婴幼儿用药安全，请您在委托喂药时注意以下事项：\n\n1、请仔细填写托药单中的药物名称、剂量、次数、时间等信息，确保正确。\n\n2、上传照片包含医生诊断书、医生处方等相关信息。\n\n3、口服药物携带一天所需量即可。\n\n感谢您的配合与支持！"
                    , ""
                    , onPositiveListener = {
                k()
            });

    }

    /**
     * The presenter gets this fragment as its PublishTaskView, so its results come back through
     * obtainTeachersSuccess and publishTaskSuccess.
     */
    override fun initPresenter(): PublishTaskPresenter {
        return PublishTaskPresenter(this)
    }

    override fun initRootContainer(): Int? {
        return R.layout.task_fragment_publish_task
    }

    /**
     * Called by the presenter once the teacher list is fetched after a tap on the teacher row.
     */
    override fun obtainTeachersSuccess(teachers: List<Teacher>) {
        showTeachersDialog(teachers)
    }

    /**
     *  截至时间
     */
    internal var mSelectedDeadline = -1L
    /**
     * After a successful publish, a toast is shown and the fragment leaves the back stack.
     */
    override fun publishTaskSuccess() {
        ToastUtils.show("发布成功!")
        pop()
    }

    override fun supportSwipeBack(): Boolean {
        return true
    }

}
