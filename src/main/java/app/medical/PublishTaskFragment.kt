/*
 * Builds the screen where a parent fills in a medication entrustment, picks a teacher and a
 * deadline, attaches photos and submits the form. initViews binds every view, attaches the photo
 * grid through the lazy adapter and shows a notice dialog that must be confirmed; initData then
 * wires the click, radio and keyboard listeners. The submit button reads the fields that belong to
 * the current useMode, checks them and passes them to validateAndSubmit, together with a
 * mode-specific callback that ends in DrugPublishPresenter. The chosen teacher and deadline are
 * kept in fields on the fragment, and the submit path reads them from there.
 */
package app.medical

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TaskAdapter
import app.dialog.ConfirmDialog
import app.form.validateAndSubmit
import com.dalnevia.parent.fragmentation.ISupportFragment
import app.mvp.Presenter
import app.network.params.GridItemDecoration
import app.pay.MiscUtils
import app.picker.ResultListener
import app.popup.DialogOptions
import app.util.RxSchedulers
import app.util.ToastUtils2
import app.ui.BaseSwipeBackFragment
import app.util.ViewUtils
import app.view.onClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.ToastUtils
import com.noober.background.view.BLEditText
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.model.picker.FileBean
import com.dalnevia.parent.model.task.Teacher
import com.dalnevia.parent.ui.widget.SettingItemWidget
import com.dalnevia.parent.ui.widget.SoftInputConstraintLayout
import com.dalnevia.parent.ui.widget.TitleBar
import java.lang.ref.WeakReference
import java.util.Calendar
import me.jessyan.autosize.utils.AutoSizeUtils
import picker.showDatePicker
import picker.showOptionsPicker

@Route(path = "/mireRix/PublishTaskFragment")
class PublishTaskFragment : BaseSwipeBackFragment(), PublishTaskView {
    /**
     * -1 means no teacher has been picked yet; showTeachers then finds no match and opens the
     * picker on its first entry.
     */
    var selectedTeacherId = -1
    /**
     * -1L means no deadline has been picked; the date picker then opens on the current time
     * instead.
     */
    var deadlineMillis = -1L
    /**
     * Read only when the submit button is clicked, so the value it holds at that moment decides
     * which fields are read and which callback is used.
     */
    @JvmField var useMode = 1
    lateinit var rvList: RecyclerView

    @JvmField var drugUnit = 0
    lateinit var etUserNumExternal: BLEditText
    lateinit var tvUseDose: BLTextView
    lateinit var clExternal: ConstraintLayout
    lateinit var rgUseMode: RadioGroup
    lateinit var rgUseTimeType: RadioGroup
    lateinit var tvDrugDose: BLTextView
    lateinit var etUserDose: BLEditText
    lateinit var etUserNum: BLEditText
    lateinit var etDrugsContentExternal: BLEditText
    lateinit var deadline: SettingItemWidget
    lateinit var assignedTeacher: SettingItemWidget
    lateinit var etDrugRemark: BLEditText
    lateinit var tvSendDrugsTrusteeship: BLTextView
    lateinit var etDrugsName: BLEditText
    lateinit var etUserTimeIntervalExternal: BLEditText
    lateinit var clUseDose: ConstraintLayout
    lateinit var contentLayout: SoftInputConstraintLayout

    /**
     * Runs once, on the first getAdapter call, which is the setAdapter in initViews, so rvList
     * must already be bound by then. Because the block only runs once, the grid layout manager and
     * the decoration are each added a single time.
     */
    private val adapterLazy = lazy {
        rvList.layoutManager = GridLayoutManager(hostContext, 3)
        rvList.addItemDecoration(GridItemDecoration(AutoSizeUtils.dp2px(hostContext, 8f), 3))
        val d = TaskAdapter(E1(), itemListener)
        d.mode = 1
        d.owner = this@PublishTaskFragment
        d
    }

    /**
     * SubmitDrugCallback also calls this to collect the attached items when it submits.
     */
    fun getAdapter(): TaskAdapter {
        return adapterLazy.value
    }

    /**
     * Declared after adapterLazy, but the lazy body only runs later, so this is already
     * initialized when TaskAdapter receives it. The add cell opens the photo picker through the
     * shared callback's publish branch (storage permission first).
     */
    private val itemListener = TaskAdapter.ItemClickListener { app.DelegatingCallback(this, 0).onAction() }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Removes focus from the two remark fields when the keyboard hides, so they stop holding
        // the cursor.
        contentLayout.keyboardClosedListener = {
            etDrugRemark.clearFocus()
            etDrugsContentExternal.clearFocus()
        }
        // Uses the teacher list cached on the presenter when it has entries. Otherwise it loads
        // the list from the model, binds the request to ON_DESTROY so it stops with the fragment,
        // and hands the response to TeacherListCallback.
        assignedTeacher.onClick {
            val p = (presenter!! as DrugPublishPresenter)
            val teachers = p.teachers
            if (teachers.isNullOrEmpty()) {
                p.view.hideLoading()
                RxSchedulers.ioToMain((p?.getModel() as TeacherTrusteeApi).loadTeachers().compose(p.view.getLifecycleSubject().bindUntilEvent(Lifecycle.Event.ON_DESTROY))).subscribe(TeacherListCallback(p))
            } else {
                (p.view as PublishTaskView).showTeachers(teachers)
            }
        }
        // Every branch needs a non-empty dose-like field and a count that parses as Int. For
        // example, "3" passes, while "3.5" or an empty field shows the empty-data toast and
        // submits nothing.
        tvSendDrugsTrusteeship.onClick {
            when (useMode) {
                2 -> {
                    val userDose = etUserDose.text.toString()
                    val userNum = etUserNum.text.toString()
                    if (userDose.isNotEmpty() && userNum.toIntOrNull() != null) {
                        // userNum is checked above to convert to an Int.
                        validateAndSubmit(etDrugsName.text, selectedTeacherId, deadlineMillis, etUserNum.text.toString().toInt(), SubmitDrugCallback(this@PublishTaskFragment))
                    } else {
                        ToastUtils2.show("数据不可以为空")
                    }
                }
                // In this mode the value called userDose comes from the time-interval field, and
                // SubmitDrugAction receives its raw text next to the parsed count.
                4 -> {
                    val userNum = etUserNumExternal.text.toString()
                    val userDose = etUserTimeIntervalExternal.text.toString()
                    if (userNum.toIntOrNull() != null && userDose.isNotEmpty()) {
                        validateAndSubmit(etDrugsName.text, selectedTeacherId, deadlineMillis, etUserNumExternal.text.toString().toInt(), SubmitDrugAction(this@PublishTaskFragment, userDose))
                    } else {
                        ToastUtils2.show("数据不可以为空")
                    }
                }
                else -> {
                    val userDose = etUserDose.text.toString()
                    val userNum = etUserNum.text.toString()
                    if (userDose.isNotEmpty() && userNum.toIntOrNull() != null) {
                        validateAndSubmit(etDrugsName.text, selectedTeacherId, deadlineMillis, etUserNum.text.toString().toInt(), SubmitDefaultDrugAction(this@PublishTaskFragment))
                    } else {
                        ToastUtils2.show("数据不可以为空")
                    }
                }
            }
        }
        rgUseMode.setOnCheckedChangeListener(DrugTypeListener(this))
        rgUseTimeType.setOnCheckedChangeListener(ChoiceCheckedListener(this, 0))
        // The picker runs from today to December 31 two years after the current year; for example,
        // in year Y the last date offered is the end of Y+2.
        deadline.onClick {
            hideSoftInput()
            val instance = Calendar.getInstance()
            val end = Calendar.getInstance()
            end[Calendar.YEAR] = end[Calendar.YEAR] + 2
            end[Calendar.MONTH] = 11
            end[Calendar.DAY_OF_MONTH] = 31
            val deadlineDate = Calendar.getInstance()
            if (deadlineMillis != -1L) {
                deadlineDate.timeInMillis = deadlineMillis
            }
            showDatePicker(hostContext, deadlineDate, instance, end, booleanArrayOf(true, true, true, true, true, false), DeadlinePicker(this@PublishTaskFragment))
        }
    }

    /**
     * Pushes the history screen resolved from the route; the method returns false in every case.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            (R.id.action_history_record) -> {
                start(ARouter.getInstance().build("/mireRix/TaskFragment").navigation() as ISupportFragment)
            }
        }
        return false
    }

    /**
     * The casts to DrugPublishPresenter in this fragment and in SubmitDrugCallback depend on this
     * being the presenter's type.
     */
    override fun createPresenter(): Presenter {
        return DrugPublishPresenter(this)
    }

    override fun getRootLayout(): Any {
        return R.layout.task_fragment_publish_task
    }

    override fun getToolbarMenuId(): Int {
        return R.menu.menu_intelligent_identify
    }

    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(R.id.mTitleBar)
    }

    override fun isSwipeBackAllowed(): Boolean {
        return true
    }

    /**
     * Hides the keyboard first so it does not cover the options picker, then gives the picker a
     * mutable copy of the list.
     */
    override fun showTeachers(teachers: List<Teacher>) {
        hideSoftInput()
        val mutableListOf = teachers.toMutableList()
        // Falls back to the first entry when the selected teacher is not in the list
        val indexOfFirst = mutableListOf.indexOfFirst { (it as Teacher).teacherId == selectedTeacherId }.coerceAtLeast(0)
        showOptionsPicker(hostContext, indexOfFirst, 0,0, mutableListOf, null, null, null, null, null,
                AssignTeacherAction(this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shows a success toast and then calls commitPendingTransaction.
     */
    override fun onPublishSuccess() {
        ToastUtils.show("发布成功!")
        commitPendingTransaction()
    }

    /**
     * Binds every lateinit view field used by initData and the callbacks; each `!!` makes a
     * missing view fail right away with an exception.
     */
    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        rvList = view?.findViewById(R.id.mRvList)!!
        tvUseDose = view?.findViewById(R.id.mTvUseDose)!!
        contentLayout = view?.findViewById(R.id.mContentLayout)!!
        tvDrugDose = view?.findViewById(R.id.mTvDrugDose)!!
        tvSendDrugsTrusteeship = view?.findViewById(R.id.mTvSendDrugsTrusteeship)!!
        assignedTeacher = view?.findViewById(R.id.mAssignedTeacher)!!
        rgUseMode = view?.findViewById(R.id.mRgUseMode)!!
        clUseDose = view?.findViewById(R.id.mClUseDose)!!
        clExternal = view?.findViewById(R.id.mClExternal)!!
        deadline = view?.findViewById(R.id.mDeadline)!!
        etDrugsName = view?.findViewById(R.id.mEtDrugsName)!!
        etUserDose = view?.findViewById(R.id.mEtUserDose)!!
        etUserNum = view?.findViewById(R.id.mEtUserNum)!!
        etDrugRemark = view?.findViewById(R.id.mEtDrugRemark)!!
        rgUseTimeType = view?.findViewById(R.id.mRgUseTimeType)!!
        etUserNumExternal = view?.findViewById(R.id.mEtUserNumExternal)!!
        etUserTimeIntervalExternal = view?.findViewById(R.id.mEtUserTimeIntervalExternal)!!
        etDrugsContentExternal = view?.findViewById(R.id.mEtDrugsContentExternal)!!
        // This first getAdapter call runs the lazy setup, which needs rvList to be assigned on the
        // line above.
        rvList.setAdapter(getAdapter())
        val confirm = hostContext.getString(R.string.confirm)
        val colorGray = ViewUtils.getColor(hostContext, R.color.colorGray444)
        // Each time the views are set up, this shows the entrustment notice dialog; it cannot be
        // cancelled, and confirming only dismisses it.
        val instance = ConfirmDialog(hostContext)
        instance.configure("服药委托须知", "亲爱的家长您好：\n" +
                "\n" +
                "宝贝的健康，是您我关注的焦点，为确保婴幼儿用药安全，请您在委托喂药时注意以下事项：\n" +
                "\n" +
                "1、请仔细填写托药单中的药物名称、剂量、次数、时间等信息，确保正确。\n" +
                "\n" +
                "2、上传照片包含医生诊断书、医生处方等相关信息。\n" +
                "\n" +
                "3、口服药物携带一天所需量即可。\n" +
                "\n" +
                "感谢您的配合与支持！", "", confirm,
                Color.BLACK, colorGray,
                18f, 14f, 3, R.color.cmn_ui_primary_color,
                R.color.cmn_ui_primary_color,
        )
        instance.onCancel = null
        instance.onConfirm = { it.dismiss() }
        instance.onDismiss = null
        instance.config = DialogOptions().apply {
            cancelable = false
            priority = 9
        }
        instance.show()
    }

    companion object {
        const val DEFAULT_USE_MODE = 0
    }

    /**
     * Holds the adapter through a weak reference so a pending picker result does not keep it
     * alive; if the adapter has already been collected, the result is dropped.
     */
    inner class ResultCallback(d: TaskAdapter?) : ResultListener {
        private val resultHolder: WeakReference<TaskAdapter?>

        override fun onResult(result: List<FileBean>) {
            val adapter = resultHolder.get()
            if (adapter != null) {
                // Replaces the whole item list rather than appending to it. The picker hands its
                // own items; each becomes a FileBean here.
                adapter.items = (result as List<Any?>).mapNotNull { if (it is ih.a_2) picker.PictureAdapter.toFileBean(it) else it as? FileBean }
                adapter.notifyDataSetChanged()
            }
        }

        /**
         * A failed pick leaves the current attachments unchanged.
         */
        override fun onFailure() {}

        init {
            resultHolder = WeakReference(d)
        }
    }
}
