/*
 * Edits an existing medication task. The screen is pre-filled from the task detail and image beans
 * passed as arguments, and on submit the inputs are validated and handed to one of several action
 * objects. initViews binds every view and copies the task's use type, teacher id and deadline into
 * mutable fields. initData then wires listeners that read and update those same fields. Teacher
 * loading is done through the DrugTaskPresenter returned by createPresenter, which caches the list
 * so later picks skip the network request.
 */
package mirerix.edittask

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mvp.Presenter
import app.network.params.GridItemDecoration
import app.taskui.PublishImageAdapter
import app.ui.BaseSwipeBackFragment
import callback.ImagePickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.noober.background.view.BLEditText
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.mine.TaskDetailBean
import com.dalnevia.parent.model.task.EditTaskImageBean
import com.dalnevia.parent.model.task.Teacher
import com.dalnevia.parent.ui.widget.SettingItemWidget
import com.dalnevia.parent.ui.widget.SoftInputConstraintLayout
import com.dalnevia.parent.ui.widget.TitleBar
import app.view.debounceClick
import app.view.gone
import app.view.visible
import java.lang.ref.WeakReference
import java.util.Calendar
import me.jessyan.autosize.utils.AutoSizeUtils
import media.DrugsImageAdapter
import pick.OnResultCallback
import picker.showDatePicker
import picker.showOptionsPicker
import app.util.RxSchedulers
import app.form.validateAndSubmit
import app.util.toTimeStamp
import app.util.toast

@Route(path = "/mireRix/EditTaskFragment")
class EditTaskFragment : BaseSwipeBackFragment(), DrugTaskView {

    /**
     * Both beans are read lazily from the arguments on first use; a missing argument yields a
     * default-constructed bean rather than null, so later reads of its fields need no null checks.
     */
    private val extraImageBean by lazy { arguments?.getParcelable<EditTaskImageBean>("extra_images") ?: EditTaskImageBean() }
    private val taskDetailBean by lazy { arguments?.getParcelable<TaskDetailBean>("extra_edit_task") ?: TaskDetailBean() }
    /**
     * -1 means no teacher is chosen; showTeachers then finds no match and preselects the first
     * entry.
     */
    var teacherId = -1
    /**
     * -1 means no deadline; the date picker then opens on the current moment instead of this
     * value.
     */
    var taskTime: Long = -1
    @JvmField var useTimeTypeSelected = 0
    /**
     * Chooses the submit branch: 2 and 4 have their own actions, and every other value, including
     * 0, goes through the else branch.
     */
    @JvmField var useType = 0
    lateinit var drugDoseText: BLTextView
    private val existImageAdapter by lazy { PublishImageAdapter() }
    private lateinit var sendTrusteeshipButton: BLTextView
    private lateinit var existImageList: RecyclerView
    private lateinit var drugsImageList: RecyclerView
    lateinit var assignedTeacherItem: SettingItemWidget
    private lateinit var useModeGroup: RadioGroup
    lateinit var doseLayout: ConstraintLayout
    lateinit var externalLayout: ConstraintLayout
    lateinit var deadlineItem: SettingItemWidget
    private lateinit var drugsNameInput: BLEditText
    private lateinit var userDoseInput: BLEditText
    private lateinit var userNumInput: BLEditText
    private lateinit var useTimeTypeGroup: RadioGroup
    private lateinit var drugRemarkInput: BLEditText
    private lateinit var userNumExternalInput: BLEditText
    private lateinit var timeIntervalExternalInput: BLEditText
    private lateinit var contentExternalInput: BLEditText

    /**
     * The dose and count are always written, even when zero, but the remark is only written when
     * non-empty, so an empty remark leaves the input as it was.
     */
    private fun fillUseDetails() {
        userDoseInput.setText(taskDetailBean.useDose.toString())
        userNumInput.setText(taskDetailBean.useNum.toString())
        if (taskDetailBean.useRemark.isNotEmpty()) {
            drugRemarkInput.setText(taskDetailBean.useRemark)
        }
    }

    /**
     * Resolves against the current view, so this returns null before the view exists.
     */
    override fun getTitleBar(): TitleBar? = view?.findViewById(R.id.mTitleBar)

    // Creating the adapter also sets up the grid layout of the drug image list
    private val drugsImageAdapter by lazy {
        // This block only runs when the adapter is first read in initViews, which happens after
        // drugsImageList is assigned; reading it earlier would hit an uninitialized lateinit
        // property.
        drugsImageList.layoutManager = GridLayoutManager(hostActivity, 3)
        drugsImageList.addItemDecoration(GridItemDecoration(AutoSizeUtils.dp2px(hostActivity, 8f), 3))
        val adapter = DrugsImageAdapter(activity, imageListener)
        adapter.mode = 1
        adapter.fragment = this
        adapter
    }

    override fun initData() {
        // When the last existing image is deleted, the screen switches from the existing-image
        // list to the picker grid, so new images can be added.
        existImageAdapter.onDeleteCallback = {
            existImageAdapter.remove(it)
            existImageAdapter.notifyDataSetChanged()
            if (existImageAdapter.items.size == 0) {
                this@EditTaskFragment.drugsImageList.visible()
                existImageList.gone(true)
            }
        }
        useModeGroup.setOnCheckedChangeListener(
            DoseTypeListener(
                this@EditTaskFragment
            )
        )
        useTimeTypeGroup.setOnCheckedChangeListener(
            CheckedChangeHandler(this@EditTaskFragment, 0)
        )
        // Branches 2 and else read the same count input and differ only in the action passed on;
        // branch 4 reads the external-use inputs instead.
        sendTrusteeshipButton.debounceClick {
            when (useType) {
                2 -> {
                    val amount = userNumInput.text.toString()
                    // Only text that converts to an Int is submitted; empty text, decimals and
                    // values outside the Int range show the toast instead.
                    if (amount.toIntOrNull() != null) {
                        drugsNameInput.text.validateAndSubmit(
                            teacherId,
                            taskTime,
                            amount.toInt(),
                            SubmitDoseAction(this@EditTaskFragment)
                        )
                    } else {
                        toast("数据不可以为空")
                    }

                }
                4 -> {
                    val amount = userNumExternalInput.text.toString()
                    val interval = timeIntervalExternalInput.text.toString()
                    // The count must convert to an Int and the interval be filled; the interval
                    // reaches the action as raw text.
                    if (amount.toIntOrNull() != null && interval.isNotEmpty()) {
                        drugsNameInput.text.validateAndSubmit(
                            teacherId,
                            taskTime,
                            userNumExternalInput.text.toString().toInt(),
                            SubmitIntervalAction(this@EditTaskFragment, interval)
                        )
                    } else {
                        toast("数据不可以为空")
                    }

                }
                else -> {
                    val amount = userNumInput.text.toString()
                    if (amount.toIntOrNull() != null) {
                        drugsNameInput.text.validateAndSubmit(
                            teacherId,
                            taskTime,
                            amount.toInt(),
                            SubmitAmountAction(this@EditTaskFragment)
                        )
                    } else {
                        toast("数据不可以为空")
                    }
                }
            }

        }
        assignedTeacherItem.debounceClick {
            // The cast holds because createPresenter returns a DrugTaskPresenter.
            val drugTaskPresenter = presenter as DrugTaskPresenter
            val cachedTeachers = drugTaskPresenter.teachers
            // Load the teachers once, later clicks reuse the cached list
            if (cachedTeachers.isNullOrEmpty()) {
                // The loading indicator is shown before the request, and the stream is bound to
                // ON_DESTROY so the subscription ends with the view's lifecycle.
                drugTaskPresenter.mView.showLoading()
                RxSchedulers.applySchedulers(
                    drugTaskPresenter.model.fetchTeachers().compose(
                        drugTaskPresenter.mView.lifecycleProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY)
                    )
                ).subscribe(TeacherListObserver(drugTaskPresenter))
            } else {
                // The isNullOrEmpty check above ensures this list is non-null.
                drugTaskPresenter.mView.showTeachers(drugTaskPresenter.teachers!!)
            }
        }
        deadlineItem.debounceClick {
            // The keyboard is hidden first so it does not cover the picker.
            hideSoftInput()
            val endDate = Calendar.getInstance()
            // Only year, month and day are set, so the end keeps the current time of day; opening
            // the picker in year N gives an end of 31 December of year N+2, with the start at the
            // current moment.
            endDate.set(
                endDate[Calendar.YEAR] + 2,
                Calendar.DECEMBER,
                31
            ) //2年后的最后一天
            val selectDate = Calendar.getInstance()
            // An existing deadline becomes the initially selected date; otherwise the picker opens
            // on now.
            if (taskTime != -1L) {
                selectDate.timeInMillis = taskTime
            }
            showDatePicker(
                hostActivity, selectDate,
                Calendar.getInstance(), endDate,
                booleanArrayOf(
                    true,
                    true,
                    true,
                    true,
                    true,
                    false
                ),
                DeadlinePickedAction(this@EditTaskFragment)
            )
        }
    }

    override fun getRootLayout(): Any {
        return R.layout.task_fragment_edit_task
    }

    /**
     * Each lookup uses !! so a view missing from the layout throws at once instead of failing
     * later.
     */
    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        view?.findViewById<SoftInputConstraintLayout>(R.id.mContentLayout)!!
        drugDoseText = view?.findViewById<BLTextView>(R.id.mTvDrugDose)!!
        sendTrusteeshipButton = view?.findViewById<BLTextView>(R.id.mTvSendDrugsTrusteeship)!!
        existImageList = view?.findViewById<RecyclerView>(R.id.mRvExistImage)!!
        drugsImageList = view?.findViewById<RecyclerView>(R.id.mRvDrugsImage)!!
        view?.findViewById<BLTextView>(R.id.mTvUseDose)!!
        assignedTeacherItem = view?.findViewById<SettingItemWidget>(R.id.mAssignedTeacher)!!
        useModeGroup = view?.findViewById<RadioGroup>(R.id.mRgUseMode)!!
        doseLayout = view?.findViewById<ConstraintLayout>(R.id.mClUseDose)!!
        externalLayout = view?.findViewById<ConstraintLayout>(R.id.mClExternal)!!
        deadlineItem = view?.findViewById<SettingItemWidget>(R.id.mDeadline)!!
        drugsNameInput = view?.findViewById<BLEditText>(R.id.mEtDrugsName)!!
        userDoseInput = view?.findViewById<BLEditText>(R.id.mEtUserDose)!!
        userNumInput = view?.findViewById<BLEditText>(R.id.mEtUserNum)!!
        useTimeTypeGroup = view?.findViewById<RadioGroup>(R.id.mRgUseTimeType)!!
        drugRemarkInput = view?.findViewById<BLEditText>(R.id.mEtDrugRemark)!!
        userNumExternalInput = view?.findViewById<BLEditText>(R.id.mEtUserNumExternal)!!
        timeIntervalExternalInput = view?.findViewById<BLEditText>(R.id.mEtUserTimeIntervalExternal)!!
        contentExternalInput = view?.findViewById<BLEditText>(R.id.mEtDrugsContentExternal)!!
        existImageList.layoutManager = LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false)
        existImageList.adapter = existImageAdapter
        // This is the first read of drugsImageAdapter, which runs its lazy setup of the grid.
        drugsImageList.adapter = drugsImageAdapter
        useType = taskDetailBean.useType
        teacherId = taskDetailBean.teacherId
        // The deadline string is converted to a timestamp here, so taskTime and the shown deadline
        // text come from the same value.
        taskTime = taskDetailBean.taskTime.toTimeStamp()
        drugsNameInput.setText(taskDetailBean.content)
        // Only an empty list shows the picker grid; a null list takes the else branch, showing the
        // existing-image list without loading anything.
        if (extraImageBean.publishMediaItems?.isEmpty() == true) {
            drugsImageList.visible()
            existImageList.gone(true)
        } else {
            drugsImageList.gone(true)
            existImageList.visible()
            extraImageBean.publishMediaItems?.let {
                val adapter = existImageAdapter
                val items = adapter.items
                // The identity check stops the code clearing the source list when the adapter
                // already holds that same list, which would leave it empty.
                if (it !== items) {
                    items.clear()
                    adapter.items.addAll(it)
                }
                adapter.notifyDataSetChanged()
            }
        }
        // Empty values keep the widget's default content instead of showing a blank.
        if (taskDetailBean.teacherRealName.isNotEmpty()) {
            assignedTeacherItem.setContent(taskDetailBean.teacherRealName)
        }
        if (taskDetailBean.taskTime.isNotEmpty()) {
            deadlineItem.setContent(taskDetailBean.taskTime)
        }
        // Values other than 1 and 2 leave the group unchecked and useTimeTypeSelected at 0.
        when (taskDetailBean.useTimeType) {
            1 -> {
                useTimeTypeGroup.check(R.id.mRbBeforeDinner)
                useTimeTypeSelected = 1
            }
            2 -> {
                useTimeTypeGroup.check(R.id.mRbAfterDinner)
                useTimeTypeSelected = 2
            }
        }
        // Types 1 to 3 share the dose layout and differ only in the checked button and unit label;
        // type 4 swaps in the external-use layout; any other value leaves both layouts as they
        // are.
        when (taskDetailBean.useType) {
            1 -> {
                useModeGroup.check(R.id.mRbPills)
                drugDoseText.text = "颗/片"
                doseLayout.visible()
                externalLayout.gone(false)
                fillUseDetails()
            }
            2 -> {
                useModeGroup.check(R.id.mRbGranules)
                drugDoseText.text = "包"
                doseLayout.visible()
                externalLayout.gone(false)
                fillUseDetails()
            }
            3 -> {
                useModeGroup.check(R.id.mRbOral)
                drugDoseText.text = "ml"
                doseLayout.visible()
                externalLayout.gone(false)
                fillUseDetails()
            }
            4 -> {
                useModeGroup.check(R.id.mRbOintment)
                doseLayout.gone(false)
                externalLayout.visible()
                userNumExternalInput.setText(taskDetailBean.useNum.toString())
                contentExternalInput.setText(taskDetailBean.useRemark)
                timeIntervalExternalInput.setText(taskDetailBean.useIntervalTime.toString())
            }
        }
    }

    /**
     * Initialized at construction, so it is already set when the lazy drugsImageAdapter block
     * reads it.
     */
    private val imageListener: DrugsImageAdapter.Callback = ImagePickListener(this, 4)

    /**
     * Preselects the current teacher: for teachers with ids 5, 9 and 12 and teacherId 9, the
     * picker opens at index 1; with no match it stays at 0.
     */
    override fun showTeachers(teachers: List<Teacher>) {
        hideSoftInput()
        // The list is copied into a mutable list before it is handed to the picker.
        val teacherList: MutableList<Teacher> = teachers.toMutableList()
        var defaultSelectedIndex = 0
        for ((index, teacher) in teacherList.withIndex()) {
            if (teacher.teacherId == teacherId) {
                defaultSelectedIndex = index
                break
            }
        }
        showOptionsPicker(
            hostActivity, defaultSelectedIndex, 0, 0,
            teacherList, null, null, null, null, null, AssignTeacherAction(this@EditTaskFragment)
        )
    }

    /**
     * The result code is set before pop so it is recorded before this fragment leaves the stack.
     */
    override fun onSubmitSuccess() {
        toast("发送成功")
        setFragmentResult(-1, null)
        pop()
    }

    override fun createPresenter(): Presenter {
        return DrugTaskPresenter(this)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Holds the adapter weakly so this callback does not keep it alive; if it has been collected,
     * the result is dropped.
     */
    inner class ImageResultCallback(presenter: DrugsImageAdapter) : OnResultCallback {
        val presenterRef: WeakReference<DrugsImageAdapter> = WeakReference(presenter)
        override fun onResult(images: List<PublishMediaItem>) {
            if (presenterRef.get() != null) {
                // The picker hands its own items; each becomes a PublishMediaItem holding its file.
                presenterRef.get()!!.images = (images as List<Any?>).mapNotNull {
                    // Items that are neither type are dropped by mapNotNull, so the adapter
                    // receives only PublishMediaItem entries.
                    if (it is ih.a_2) PublishMediaItem().apply { mediaItem = picker.PictureAdapter.toFileBean(it); attachUrl = it.c }
                    else it as? PublishMediaItem
                }
                // The whole grid is refreshed because the image list was replaced.
                presenterRef.get()!!.notifyDataSetChanged()
            }
        }

        /**
         * Nothing happens when picking finishes; all handling is done in onResult.
         */
        override fun onFinish() {
        }
    }
}
