/*
 * Edits an existing medication task in a fragment. The task and its images come in through the
 * fragment arguments. refreshUI copies them into the form and into mCurrentSendTaskTypeFlag,
 * mSelectedTeacherId, mSelectedDeadline and mTimeType, and the listeners then keep those fields in
 * step with the user's choices. Images already on the task live in mEditAdapter and newly picked
 * ones in mAdapter, and both lists are sent on submit. A teacher is chosen through the presenter:
 * a tap calls loadTeachers and obtainTeachersSuccess opens the picker. On submit the input is
 * checked per use mode and passed to submitDose or submitInterval, and resendTaskSuccess returns
 * RESULT_OK and closes the fragment.
 */
package com.dalnevia.parent.task.home.detail.edit

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DateUtils
import com.dalnevia.parent.lib.util.PickerUtils
import app.kit.base.lib.utils.TaskUtils
import app.util.ToastUtils2
import app.util.ViewUtils
import app.kit.base.picker.PictureSelector
import com.dalnevia.parent.R as PickerR
import app.kit.base.picker.config.PictureMimeType
import com.parentapp.core.picker.tools.PictureDeviceUtils
import com.parentapp.core.picker.listener.MediaResultCallback
import com.parentapp.core.picker.style.PictureSelectorTheme
import com.dalnevia.parent.R
import app.kit.base.task.home.detail.edit.EditTaskPresenter
import app.kit.base.task.home.detail.edit.EditTaskView
import com.dalnevia.parent.ui.picture.PictureSelectorConfig
import com.dalnevia.parent.ui.picture.PictureSelectorLanguage
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.ToastUtils
import com.noober.background.view.BLEditText
import com.noober.background.view.BLTextView
import com.dalnevia.parent.lib.utils.SpacesItemDecoration
import com.dalnevia.parent.model.mine.TaskDetailBean
import com.dalnevia.parent.model.task.EditTaskImageBean
import com.dalnevia.parent.model.task.Teacher
import com.dalnevia.parent.task.adapter.EditImageAdapter
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.mediapicker.GridImageAdapter
import com.dalnevia.parent.ui.widget.SettingItemWidget
import com.dalnevia.parent.ui.widget.SoftInputConstraintLayout
import com.dalnevia.parent.ui.widget.TitleBar
import java.lang.ref.WeakReference
import java.util.Calendar
import me.jessyan.autosize.utils.AutoSizeUtils

@Route(path = "/task/EditTaskFragment")
class EditTaskFragment : SupportMvpFragment<EditTaskPresenter>(), EditTaskView {

    /**
     * Images already attached to the task, read from the "extra_images" argument. A missing
     * argument yields a default-constructed EditTaskImageBean, so refreshUI still has an object to
     * read.
     */
    private val mImages: EditTaskImageBean by lazy { arguments?.getParcelable("extra_images") ?: EditTaskImageBean() }
    /**
     * Task being edited, read from the "extra_edit_task" argument. It falls back to a
     * default-constructed TaskDetailBean when the argument is absent.
     */
    private val mTaskInfo: TaskDetailBean by lazy { arguments?.getParcelable("extra_edit_task") ?: TaskDetailBean() }
    private lateinit var mTvUseDose: BLTextView
    /**
     * Holds the images already on the task. Entries removed through its delete listener are
     * dropped, and whatever remains in its data is passed to submitDose or submitInterval.
     */
    private val mEditAdapter: EditImageAdapter by lazy { EditImageAdapter() }
    private lateinit var mRvDrugsImage: RecyclerView
    private lateinit var mRvExistImage: RecyclerView
    private lateinit var mTvSendDrugsTrusteeship: BLTextView
    lateinit var mDeadline: SettingItemWidget
    private lateinit var mRgUseTimeType: RadioGroup
    private lateinit var mAssignedTeacher: SettingItemWidget

    /**
     * Use mode matching the radio buttons: 1 mRbPills, 2 mRbGranules, 3 mRbOral, 4 mRbOintment. It
     * stays 0 until refreshUI copies useType, and it selects which validation branch the submit
     * click runs.
     */
    @JvmField
    var mCurrentSendTaskTypeFlag = 0

    /**
     * Holds -1 until refreshUI copies the task's teacherId. It is replaced when a teacher is
     * picked in showTeachersDialog and is also used there to preselect the current teacher.
     */
    private var mSelectedTeacherId: Int = -1

    /**
     * Deadline in epoch milliseconds. The value -1 means none is chosen; the deadline click checks
     * for it before preselecting a date.
     */
    @JvmField
    var mSelectedDeadline: Long = -1

    lateinit var mEtUserDose: BLEditText

    /**
     * Holds 1 for mRbBeforeDinner and 2 for mRbAfterDinner. It stays 0 when the task's useTimeType
     * is neither value and the user has not picked one.
     */
    @JvmField
    var mTimeType = 0

    private lateinit var mEtDrugsName: BLEditText
    private lateinit var mRgUseMode: RadioGroup
    lateinit var mEtDrugRemark: BLEditText
    private lateinit var mEtUserNum: BLEditText

    private lateinit var mClUseDose: ConstraintLayout
    private lateinit var mClExternal: ConstraintLayout

    private lateinit var mEtUserNumExternal: BLEditText
    private lateinit var mEtUserTimeIntervalExternal: BLEditText
    lateinit var mEtDrugsContentExternal: BLEditText
    private lateinit var mTvDrugDose: BLTextView
    private lateinit var mContentLayout: SoftInputConstraintLayout

    /**
     * Hides the keyboard before opening the picker so it does not stay over the gallery.
     */
    private val onAddPicClickListener = GridImageAdapter.OnAddPicClickListener {
        hideSoftInput()
        choosePhotoInternal()
    }

    private fun choosePhotoInternal() {
        // Both the adapter and the picker are limited to one image. The picker gallery uses 4
        // columns, while the grid on the form uses 3 (see mAdapter).
        mAdapter.setSelectMax(1)
        showMediaPicker(PictureMimeType.ofImage(), 1, 4)
    }

    /**
     * Copies mTaskInfo and mImages into the form. It sets the state fields directly instead of
     * relying on the radio-group listeners, so submit works even if the user changes nothing.
     */
    private fun refreshUI() {
        mCurrentSendTaskTypeFlag = mTaskInfo.useType
        mSelectedTeacherId = mTaskInfo.teacherId
        // The task's time string is turned into milliseconds here so the deadline picker and the
        // submit check can compare it with the current time.
        mSelectedDeadline = DateUtils.toMillis(mTaskInfo.taskTime)

        mEtDrugsName.setText(mTaskInfo.content)
        val images = mImages.publishMediaItems
        // For a null list `images?.isEmpty() == true` is false, so null falls into the else
        // branch. There, let skips setNewData and mEditAdapter keeps its current data.
        if (images?.isEmpty() == true) {
            // The visibility calls for the two lists are swapped between the branches. The delete
            // listener in initListener repeats this pair when the last existing image is removed.
            ViewUtils.showView(mRvDrugsImage)
            ViewUtils.setVisible(mRvExistImage, true)

        } else {
            ViewUtils.setVisible(mRvDrugsImage, true)
            ViewUtils.showView(mRvExistImage)
            mImages.publishMediaItems?.let { mEditAdapter.setNewData(it) }
        }
        if (mTaskInfo.teacherRealName.isNotEmpty()) {
            mAssignedTeacher.setContent(mTaskInfo.teacherRealName)
        }

        if (mTaskInfo.taskTime.isNotEmpty()) {
            mDeadline.setContent(mTaskInfo.taskTime)
        }
        // Any other useTimeType leaves no radio button checked and leaves mTimeType at 0.
        when (mTaskInfo.useTimeType) {
            1 -> {
                mRgUseTimeType.check(R.id.mRbBeforeDinner)
                mTimeType = 1
            }
            2 -> {
                mRgUseTimeType.check(R.id.mRbAfterDinner)
                mTimeType = 2
            }
        }
        // Modes 1 to 3 show the dose layout with a unit label and fill it through showOral. Mode 4
        // shows the external layout and fills its three fields instead. Any other value leaves
        // both layouts unchanged.
        when (mTaskInfo.useType) {
            1 -> {
                mRgUseMode.check(R.id.mRbPills)
                mTvDrugDose.text = "颗/片"
                ViewUtils.showView(mClUseDose)
                ViewUtils.setVisible(mClExternal, false)
                showOral()
            }
            2 -> {
                mRgUseMode.check(R.id.mRbGranules)
                mTvDrugDose.text = "包"
                ViewUtils.showView(mClUseDose)
                ViewUtils.setVisible(mClExternal, false)
                showOral()
            }
            3 -> {
                mRgUseMode.check(R.id.mRbOral)
                mTvDrugDose.text = "ml"
                ViewUtils.showView(mClUseDose)
                ViewUtils.setVisible(mClExternal, false)
                showOral()
            }
            4 -> {
                mRgUseMode.check(R.id.mRbOintment)
                ViewUtils.setVisible(mClUseDose, false)
                ViewUtils.showView(mClExternal)
                // useNum and useIntervalTime are numbers turned into text with toString, so an
                // interval such as 6.0 appears with its decimal part.
                mEtUserNumExternal.setText(mTaskInfo.useNum.toString())
                mEtDrugsContentExternal.setText(mTaskInfo.useRemark)
                mEtUserTimeIntervalExternal.setText(mTaskInfo.useIntervalTime.toString())
            }
        }
    }

    private fun showMediaPicker(showModel: Int, maxSelectNum: Int, spanCount: Int) {
        // Opens the gallery for a single image. setSelectionMedia(mAdapter.data) preselects what
        // is already picked, and PickResultCallback writes the final selection back into mAdapter.
        PictureSelector.create(this)
            .openGallery(showModel)
            .setLanguage(PictureSelectorLanguage.current())
            .setPictureStyle(PickerR.style.picture_WeChat_style_yuya)
            .setPictureUIStyle(PictureSelectorConfig.uiStyle())
            .setPictureWindowAnimationStyle(PictureSelectorConfig.windowAnimationStyle())
            .setPictureRandomStyle(PictureSelectorTheme.randomStyle())
            .isWeChatStyle(true)
            .isUseCustomCamera(false)
            .isPageStrategy(true)
            .setAnimationMode(-1)
            .setCompressEnabled(true)
            .setMaxSelectNum(maxSelectNum)
            .setMinSelectNum(1)
            .setSpanCount(spanCount)
            .isPreviewImage(true)
            .setUseCamera(!PictureDeviceUtils.isCameraDisabled())
            .setCompress(false)
            .setOrientation(2)
            .setFullScreen(false)
            .setGrid(true)
            .setDirectReturn(true)
            .setGallery(false)
            .setCropBorder(false)
            .setShowPreview(false)
            .setSelectionMedia(mAdapter.data)
            .forResult(PickResultCallback(mAdapter))
    }

    /**
     * Holds the adapter through a WeakReference, so a result arriving after the adapter has been
     * collected is dropped instead of keeping it alive.
     */
    inner class PickResultCallback(adapter: GridImageAdapter) : MediaResultCallback<Any?> {
        @JvmField
        val adapterRef: WeakReference<GridImageAdapter> = WeakReference(adapter)
        /**
         * The returned list replaces the adapter's items entirely rather than being appended, then
         * the whole grid is redrawn.
         */
        override fun onResult(result: List<Any?>) {
            adapterRef.get()?.apply {
                setList(result)
                notifyDataSetChanged()
            }
        }

        /**
         * Cancelling leaves the current selection in mAdapter unchanged.
         */
        override fun onCancel() {}
    }

    /**
     * Fills the dose and count fields for modes 1 to 3. The remark field is only overwritten when
     * the task has a non-empty remark.
     */
    private fun showOral() {
        mEtUserDose.setText(mTaskInfo.useDose.toString())
        mEtUserNum.setText(mTaskInfo.useNum.toString())
        if (mTaskInfo.useRemark.isNotEmpty()) {
            mEtDrugRemark.setText(mTaskInfo.useRemark)
        }
    }

    private fun showTeachersDialog(teachers: List<Teacher>) {
        hideSoftInput()
        // A mutable copy is handed to the picker, so the caller's list is never passed on
        // directly.
        val teachersTmp = teachers.toMutableList()

        // Finds the position of the currently selected teacher so the picker opens on that entry.
        val selectedIndex = ToastUtils2.findIndex(teachersTmp) {
            it.teacherId == mSelectedTeacherId
        }

        // Only the first option is used. Picking it updates both the displayed name and
        // mSelectedTeacherId, which submit later reads.
        PickerUtils.showOptions(mContext, selectedIndex, teachers = teachersTmp) { option1, _, _, _, _, _ ->
            mAssignedTeacher.setContent(option1.realName)
            mSelectedTeacherId = option1.teacherId
        }
    }


    /**
     * Looked up from the inflated view on each call; it returns null when the view does not exist
     * yet.
     */
    override fun getTitleBar(): TitleBar? = view?.findViewById<TitleBar>(R.id.mTitleBar)

    override fun initListener() {
        super.initListener()

        // The tapped entry is removed. Once none remain, visibility switches back to the state
        // refreshUI sets for an empty image list, so a new picture can be added.
        mEditAdapter.setOnDeleteListener {
            mEditAdapter.remove(it)
            mEditAdapter.notifyDataSetChanged()
            if (mEditAdapter.data.size == 0) {
                ViewUtils.showView(mRvDrugsImage)
                ViewUtils.setVisible(mRvExistImage, true)
            }
        }
        // Switching mode only changes the flag and which layout is visible. Text already typed in
        // either layout stays, and submit reads the fields of the layout that matches the flag.
        mRgUseMode.setOnCheckedChangeListener { _, checkedId ->
            hideSoftInput()
            when (checkedId) {
                R.id.mRbPills -> {
                    mCurrentSendTaskTypeFlag = 1
                    mTvDrugDose.text = "颗/片"
                    ViewUtils.showView(mClUseDose)
                    ViewUtils.setVisible(mClExternal, false)
                }
                R.id.mRbGranules -> {
                    mCurrentSendTaskTypeFlag = 2
                    mTvDrugDose.text = "包"
                    ViewUtils.showView(mClUseDose)
                    ViewUtils.setVisible(mClExternal, false)
                }
                R.id.mRbOral -> {
                    mCurrentSendTaskTypeFlag = 3
                    mTvDrugDose.text = "ml"
                    ViewUtils.showView(mClUseDose)
                    ViewUtils.setVisible(mClExternal, false)
                }
                R.id.mRbOintment -> {
                    // The ointment branch does not touch mTvDrugDose, because that label is inside
                    // the hidden dose layout.
                    mCurrentSendTaskTypeFlag = 4
                    ViewUtils.showView(mClExternal)
                    ViewUtils.setVisible(mClUseDose, false)
                }
            }
        }
        // Check changes from refreshUI and from the user both land here.
        mRgUseTimeType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.mRbBeforeDinner -> {
                    mTimeType = 1
                }
                R.id.mRbAfterDinner -> {
                    mTimeType = 2
                }
            }
        }
        // The submit click validates the input by mode before calling the presenter. Every failure
        // shows a toast and sends nothing.
        ViewUtils.setOnClick(mTvSendDrugsTrusteeship) {
            when {
                // This branch covers every flag except 2 and 4, including 0, 1 and 3. Its dose
                // limit is below 100.
                mCurrentSendTaskTypeFlag != 2 && mCurrentSendTaskTypeFlag != 4 -> {
                    val num = mEtUserNum.text.toString()
                    // The count must parse as an Int. For example "3.5" or an empty field fails
                    // and shows the toast at 321.
                    if (num.toIntOrNull() != null) {
                        TaskUtils.submit(
                            mEtDrugsName.text,
                            mSelectedTeacherId,
                            mSelectedDeadline,
                            num.toInt()
                        ) { drugName, teacherId, taskTime, allCount ->
                            hideSoftInput()
                            // The deadline arrives through TaskUtils.submit's lambda. A time
                            // earlier than now is rejected here even if it was valid when it was
                            // picked.
                            if (taskTime < System.currentTimeMillis()) {
                                ToastUtils2.show("截止时间不可早与当前时间")
                            } else {
                                val dose = mEtUserDose.text.toString().toFloatOrNull()
                                if (dose == null) {
                                    ToastUtils2.show("数据不可以为空")
                                } else if (dose < 100) {
                                    val remark = mEtDrugRemark.text.toString()
                                    // Sends both image lists: the remaining existing images from
                                    // mEditAdapter and the newly picked files from mAdapter.
                                    mPresenter.submitDose(
                                        mContext,
                                        drugName,
                                        mCurrentSendTaskTypeFlag,
                                        dose,
                                        mTimeType,
                                        allCount,
                                        remark,
                                        teacherId,
                                        taskTime,
                                        mEditAdapter.data,
                                        mAdapter.selectedFileBeans
                                    )
                                } else {
                                    ToastUtils2.show("剂量超出规定范围")
                                }
                            }
                        }
                    } else {
                        ToastUtils2.show("数据不可以为空")
                    }
                }
                // The granule mode uses the same flow with a tighter dose limit: 9.9 passes, while
                // 10 is rejected.
                mCurrentSendTaskTypeFlag == 2 -> {
                    val num = mEtUserNum.text.toString()
                    if (num.toIntOrNull() != null) {
                        TaskUtils.submit(
                            mEtDrugsName.text,
                            mSelectedTeacherId,
                            mSelectedDeadline,
                            num.toInt()
                        ) { drugName, teacherId, taskTime, allCount ->
                            hideSoftInput()
                            if (taskTime < System.currentTimeMillis()) {
                                ToastUtils2.show("截止时间不可早与当前时间")
                            } else {
                                val dose = mEtUserDose.text.toString().toFloatOrNull()
                                if (dose == null) {
                                    ToastUtils2.show("数据不可以为空")
                                } else if (dose < 10) {
                                    val remark = mEtDrugRemark.text.toString()
                                    mPresenter.submitDose(
                                        mContext,
                                        drugName,
                                        mCurrentSendTaskTypeFlag,
                                        dose,
                                        mTimeType,
                                        allCount,
                                        remark,
                                        teacherId,
                                        taskTime,
                                        mEditAdapter.data,
                                        mAdapter.selectedFileBeans
                                    )
                                } else {
                                    ToastUtils2.show("剂量超出规定范围")
                                }
                            }
                        }
                    } else {
                        ToastUtils2.show("数据不可以为空")
                    }
                }
                else -> {
                    // Reached only when the flag is 4. The count and remark come from the external
                    // layout rather than mEtUserNum and mEtDrugRemark.
                    val num = mEtUserNumExternal.text.toString()
                    val timeInterval = mEtUserTimeIntervalExternal.text.toString()
                    // The external count must convert to an Int and the interval be non-empty before
                    // the interval is parsed.
                    if (num.toIntOrNull() != null && timeInterval.isNotEmpty()) {
                        TaskUtils.submit(
                            mEtDrugsName.text,
                            mSelectedTeacherId,
                            mSelectedDeadline,
                            mEtUserNumExternal.text.toString().toInt()
                        ) { drugName, teacherId, taskTime, allCount ->
                            hideSoftInput()
                            if (taskTime < System.currentTimeMillis()) {
                                ToastUtils2.show("截止时间不可早与当前时间")
                            } else {
                                val interval = timeInterval.toFloat()
                                // The interval is in hours and the check is inclusive: 12 is
                                // accepted, 12.5 is rejected.
                                if (interval > 12) {
                                    ToastUtils2.show("时间间隔不能超过12小时")
                                } else {
                                    val remark = mEtDrugsContentExternal.text.toString()
                                    // The interval path sends no dose or time-of-day type. Instead
                                    // it sends the parsed interval and the external remark.
                                    mPresenter.submitInterval(
                                        mContext,
                                        drugName,
                                        mCurrentSendTaskTypeFlag,
                                        allCount,
                                        remark, interval,
                                        teacherId,
                                        taskTime,
                                        mEditAdapter.data,
                                        mAdapter.selectedFileBeans
                                    )
                                }
                            }
                        }
                    } else {
                        ToastUtils2.show("数据不可以为空")
                    }
                }
            }
        }
        // Tapping only starts loading. The dialog opens later, from obtainTeachersSuccess.
        ViewUtils.setOnClick(mAssignedTeacher) {
            mPresenter.loadTeachers()
        }
        // Opens a date-time picker bounded from now to the end date below, preselecting the stored
        // deadline when one exists.
        ViewUtils.setOnClick(mDeadline) {
            hideSoftInput()
            val selectedDate = Calendar.getInstance()
            // 可选范围：从现在到两年后的年底
            val endDate = Calendar.getInstance()
            // Calendar.set(year, month, date) changes only those three fields, so the end bound
            // keeps the current time of day on 31 December of the year two ahead.
            endDate[endDate.get(Calendar.YEAR) + 2, Calendar.DECEMBER] = 31
            // Without a stored deadline the picker opens at the current time.
            if (mSelectedDeadline != -1L) {
                selectedDate.timeInMillis = mSelectedDeadline
            }
            PickerUtils.showDate(
                mContext, selectedDate, Calendar.getInstance(), endDate, booleanArrayOf(
                    true, true, true, true, true, false
                )
            ) { date ->
                if (date.time < System.currentTimeMillis()) {
                    // A time in the past can still be picked, for example when minutes pass while
                    // the dialog is open, so it is rejected here.
                    ToastUtils.show("请选择正确的截止时间")
                } else {
                    // Only SECOND is cleared; MILLISECOND keeps whatever the picked Date carried.
                    val calendar = Calendar.getInstance().apply {
                        timeInMillis = date.time
                        set(Calendar.SECOND, 0)
                    }
                    mSelectedDeadline = calendar.timeInMillis
                    // The label shows minutes precision, matching the cleared seconds.
                    mDeadline.setContent(
                        DateUtils.format(
                            mSelectedDeadline,
                            "yyyy-MM-dd HH:mm"
                        )
                    )
                }
            }
        }
    }

    /**
     * Binds every view before refreshUI runs, because refreshUI and the lazy mAdapter both use
     * these lateinit fields.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        super.initView(savedInstanceState, contentView)
        // The `!!` throws if the view or the id is absent from task_fragment_edit_task.
        mContentLayout = view?.findViewById<SoftInputConstraintLayout>(R.id.mContentLayout)!!
        mTvDrugDose = view?.findViewById<BLTextView>(R.id.mTvDrugDose)!!
        mTvSendDrugsTrusteeship = view?.findViewById<BLTextView>(R.id.mTvSendDrugsTrusteeship)!!
        mRvExistImage = view?.findViewById<RecyclerView>(R.id.mRvExistImage)!!
        mRvDrugsImage = view?.findViewById<RecyclerView>(R.id.mRvDrugsImage)!!
        mTvUseDose = view?.findViewById<BLTextView>(R.id.mTvUseDose)!!
        mAssignedTeacher = view?.findViewById<SettingItemWidget>(R.id.mAssignedTeacher)!!

        mRgUseMode = view?.findViewById<RadioGroup>(R.id.mRgUseMode)!!
        mClUseDose = view?.findViewById<ConstraintLayout>(R.id.mClUseDose)!!
        mClExternal = view?.findViewById<ConstraintLayout>(R.id.mClExternal)!!
        mDeadline = view?.findViewById<SettingItemWidget>(R.id.mDeadline)!!
        mEtDrugsName = view?.findViewById<BLEditText>(R.id.mEtDrugsName)!!
        mEtUserDose = view?.findViewById<BLEditText>(R.id.mEtUserDose)!!
        mEtUserNum = view?.findViewById<BLEditText>(R.id.mEtUserNum)!!
        mRgUseTimeType = view?.findViewById<RadioGroup>(R.id.mRgUseTimeType)!!
        mEtDrugRemark = view?.findViewById<BLEditText>(R.id.mEtDrugRemark)!!
        mEtUserNumExternal = view?.findViewById<BLEditText>(R.id.mEtUserNumExternal)!!
        mEtUserTimeIntervalExternal = view?.findViewById<BLEditText>(R.id.mEtUserTimeIntervalExternal)!!
        mEtDrugsContentExternal = view?.findViewById<BLEditText>(R.id.mEtDrugsContentExternal)!!
        // Existing images are shown as a vertical list.
        mRvExistImage.layoutManager = LinearLayoutManager(mContext)
        mRvExistImage.adapter = mEditAdapter
        // This is the first access to mAdapter. Its lazy initializer configures mRvDrugsImage, so
        // it must come after mRvDrugsImage is assigned above.
        mRvDrugsImage.adapter = mAdapter

        // Runs last, once all fields are bound and both adapters are attached.
        refreshUI()
    }

    /**
     * Built on first access, which initView triggers. Besides creating the adapter, it gives
     * mRvDrugsImage a 3-column grid with 8dp spacing.
     */
    private val mAdapter: GridImageAdapter by lazy {
        mRvDrugsImage.layoutManager = GridLayoutManager(mContext, 3)
        mRvDrugsImage.addItemDecoration(
            SpacesItemDecoration(
                AutoSizeUtils.dp2px(mContext, 8f),
                3
            )
        )
        GridImageAdapter(context, onAddPicClickListener).apply {
            // Limits selection to one image, matching choosePhotoInternal.
            setSelectMax(1)
            setFragment(this@EditTaskFragment)
        }
    }

    /**
     * 获取老师列表成功后弹出选择框
     */
    override fun obtainTeachersSuccess(teachers: List<Teacher>) {
        // Called by the presenter after loadTeachers succeeds, and opens the selection dialog.
        showTeachersDialog(teachers)
    }


    override fun resendTaskSuccess() {
        ToastUtils2.show("发送成功")
        // The result is set before pop so it is already in place when this fragment leaves the
        // stack.
        setFragmentResult(Activity.RESULT_OK, null)
        pop()
    }


    /**
     * The presenter receives this fragment as its EditTaskView, which is how obtainTeachersSuccess
     * and resendTaskSuccess get called.
     */
    override fun initPresenter(): EditTaskPresenter = EditTaskPresenter(this)

    /**
     * The layout that initView looks up every view in.
     */
    override fun initRootContainer(): Int = R.layout.task_fragment_edit_task
}
