/*
 * Runs a leave request form with start and end date-time pickers, a two-choice leave type, a
 * reason, a numeric duration, and the class teacher loaded once in initViews. The times are held
 * as epoch milliseconds, with -1 meaning not chosen, and picking a new start clears the end.
 * Submit checks the fields in a fixed order and only then sends the request through the
 * LeavePresenter's model. SubmitCallback calls onLeaveSubmitted on success. The teacher result
 * reaches showTeacher through TeacherCallback, and submit stays blocked until that has filled
 * teacherName.
 */
package leave

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.ToastUtils
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.TeacherBean
import com.dalnevia.parent.sketch.Sketch
import com.dalnevia.parent.ui.widget.TitleBar
import app.function.ApkInstaller
import app.view.onClick
import com.dalnevia.parent.fragmentation.ISupportFragment
import image.ImageProcessors
import kotlinx.android.synthetic.main.stu_fragment_leave.*
import app.mvp.Presenter
import app.pay.MiscUtils
import picker.showDatePicker
import app.util.RxSchedulers
import app.util.StringUtils
import app.ui.BaseSwipeBackFragment
import app.util.ToastUtils2
import x1.a_2
import java.util.Calendar
import java.util.Date

@Route(path = "/mireRix/LeaveFragment")
class LeaveFragment : BaseSwipeBackFragment(), LeaveView {

    /**
     * Epoch milliseconds of the chosen start; -1 means none, and submit only accepts a value above
     * 0.
     */
    var startTime: Long = -1
    /**
     * Uses the same -1 marker for the end; it is reset whenever a new start is picked or a request
     * succeeds.
     */
    var endTime: Long = -1
    /**
     * 0 means no type chosen and blocks submit; the type dialog sets 1 for its first option and 2
     * for the second.
     */
    var leaveType = 0
    /**
     * Stays empty until showTeacher runs, and an empty value stops submit with a message.
     */
    var teacherName: String = ""

    /**
     * Called by SubmitCallback on success; it clears both times, their labels and the reason, but
     * keeps leaveType, the duration text and teacherName for the next request.
     */
    override fun onLeaveSubmitted() {
        ToastUtils.show("提交成功")
        startTime=-1
        endTime=-1
        mStartTimeItem.setContent("")
        mEndTimeItem.setContent("")
        mEtLeaveReason.setText("")
       // The record screen is then opened with navigateTo, unlike the menu action, which uses
       // pushFragment.
       navigateTo(
           a_2.r().h("/mireRix/LeaveRecordFragment").navigation() as ISupportFragment
       )
    }

    /**
     * Only realName is kept in teacherName while the label shows both names, so realName A and
     * nickName B display as A(B).
     */
    override fun showTeacher(it: TeacherBean) {
        teacherName = it.realName
        val headUrl = it.headUrl
        val context = mTeacherNameBg.context
        val processor = ImageProcessors.create(context, 102)
        val helper = Sketch.c(context).a(headUrl, mTeacherNameBg)
        helper.e.e(processor)
        helper.a()
        mTvTeacherName.text = "${it.realName}(${it.nickName})"
    }

    override fun getTitleBar(): TitleBar? {
        return mTitleBar
    }

    override fun initData() {

        mStartTimeItem.onClick {
            hideSoftInput()
            // latest selectable date: 31 December two years ahead
            val endDate = Calendar.getInstance()
            endDate.set(endDate[Calendar.YEAR] + 2, 11, 31)
            // Opens at the chosen start when there is one, otherwise at the current time.
            val nowCalendar = Calendar.getInstance()
            if (startTime != -1L) {
                nowCalendar.timeInMillis = startTime
            }
            showDatePicker(
                hostActivity,
                nowCalendar,
                Calendar.getInstance(),
                endDate,
                booleanArrayOf(true, true, true, true, true, false)
            ) { date: Date ->
                startTime = date.time
                // The label uses minute precision, while startTime keeps the full millisecond
                // value from the picker.
                mStartTimeItem
                    .setContent(ToastUtils2.formatTime(date.time, "yyyy-MM-dd HH:mm"))
                // The end goes back to the not-chosen marker, so the end picker opens at the
                // new start and rejects anything earlier; its label is cleared so a new end is chosen.
                endTime = -1
                mEndTimeItem.setContent("")
            }
        }

        mLeaveItem.onClick {
            // Index 0 maps to type 1 and every other index to type 2, so any choice leaves
            // leaveType non-zero.
            ApkInstaller.showOptionsDialog(hostActivity, arrayOf("事假","病假")) {
                if (it == 0) {
                    mLeaveItem.setContent("事假")
                    leaveType = 1
                } else {
                    mLeaveItem.setContent("病假")
                    leaveType=2

                }
            }
        }

        mEndTimeItem.onClick {
            hideSoftInput()
            // The end picker is refused with a prompt until a start exists, because both its
            // opening point and the check below depend on startTime.
            if (startTime < 0) {
                ToastUtils.show("请先选择开始时间")
            } else {
                // latest selectable date: 31 December two years ahead
                val endDate = Calendar.getInstance()
                endDate.set(endDate[Calendar.YEAR] + 2, 11, 31)
                // Reopening shows the last chosen end, or the start when the end was cleared.
                val nowCalendar = Calendar.getInstance()
                if (endTime != -1L) {
                    nowCalendar.timeInMillis = endTime
                } else {
                    nowCalendar.timeInMillis = startTime
                }
                showDatePicker(
                    hostActivity,
                    nowCalendar,
                    Calendar.getInstance(),
                    endDate,
                    booleanArrayOf(true, true, true, true, true, false)
                ) { it: Date ->
                    if(it.time  < startTime){
                      // An end before the start is rejected and endTime keeps its previous value;
                      // an end equal to the start passes the check.
                      ToastUtils.show("结束时间必须晚于开始时间")
                    }else {
                        endTime = it.time
                        mEndTimeItem
                            .setContent(ToastUtils2.formatTime(it.time, "yyyy-MM-dd HH:mm"))
                    }
                }
            }
        }


        // Checks stop at the first failure in this order: reason, duration, type, teacher, then
        // both times.
        mTvSubmit.onClick {
            val reason = mEtLeaveReason.text
            if (StringUtils.isEmpty(reason)) {
                ToastUtils.show("请输入请假原因")
                return@onClick
            }
            val leaveDuration = mEtLeaveDuration.text.toString()
            // The duration must be non-empty text that StringUtils.isNumber accepts; it is then
            // sent as a Float, so the text 2 goes out as 2.0f.
            if (leaveDuration.isEmpty() || !StringUtils.isNumber(leaveDuration)) {
                ToastUtils.show("请输入请假时长")
                return@onClick
            }
            if (leaveType == 0) {
                ToastUtils.show("请选择请假类型")
                return@onClick
            }
            if(StringUtils.isEmpty(teacherName)){
                ToastUtils2.showToast("该班没有设置主班老师，请联系校区处理")
                return@onClick
            }
            val duration = leaveDuration.toFloat()
            startTime.let {
                // The -1 marker fails this > 0 test, so an unset start or an unset end gives the
                // same prompt to choose both times.
                if (it > 0) {
                    endTime.let { it1 ->
                        if (it1 > 0) {
                            val content =
                                mEtLeaveReason.text
                            if (content == null || content.isEmpty()) {
                                ToastUtils.show("请假原因不能为空")
                                return@onClick
                            }
                            // The cast relies on createPresenter returning a LeavePresenter;
                            // initViews makes the same cast.
                            val leavePresenter = presenter as LeavePresenter
                            // The submit stream is passed through a call taking the view's
                            // ON_DESTROY lifecycle event and then handed to SubmitCallback, which
                            // reports failure via showMessage and success via onLeaveSubmitted.
                            RxSchedulers.applySchedulers(
                                leavePresenter.model.submitLeave(
                                    it,
                                    it1,
                                    duration,
                                    content.toString(),
                                    leaveType
                                ).e(leavePresenter.view.lifecycleProvider().c(Lifecycle.Event.ON_DESTROY))
                            ).c(SubmitCallback(leavePresenter, leavePresenter.view))
                        } else {
                            ToastUtils.show("请选择开始时间和结束时间")
                            return@onClick
                        }
                    }
                } else {
                    ToastUtils.show("请选择开始时间和结束时间")
                    return@onClick
                }
            }
        }
    }

    override fun getRootLayout(): Any = R.layout.stu_fragment_leave

    /**
     * The teacher is requested once per view creation; TeacherCallback forwards only a non-null
     * result to showTeacher.
     */
    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        val leavePresenter = presenter as LeavePresenter
        RxSchedulers.applySchedulers(
            leavePresenter.model.getTeacher()
                .e(leavePresenter.view.lifecycleProvider().c(Lifecycle.Event.ON_DESTROY))
        ).c(TeacherCallback(leavePresenter))
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Only the record action is handled, by pushing the record screen; false is returned for every
     * item.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.action_leave_record) {
            pushFragment(
                 a_2.r().
                    h("/mireRix/LeaveRecordFragment").
                    navigation() as ISupportFragment
            )
        }
        return false
    }

    override fun createPresenter(): Presenter = LeavePresenter(this)
    override fun isSwipeBackAllowed(): Boolean = true


    override fun getToolbarMenuId(): Int {
        return R.menu.menu_leave_record
    }
}
