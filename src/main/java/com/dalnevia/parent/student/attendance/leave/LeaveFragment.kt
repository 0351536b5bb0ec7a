/*
 * Shows a leave request form where a parent picks a start and end time and a leave type, enters a
 * duration and a reason, and submits it for the class's audit teacher. initView asks the presenter
 * for the user's account, and obtainUserInfoSuccess stores the audit teacher name, which submit
 * needs before it sends anything. The click handlers in initListener fill the mutable fields
 * mStartTime, mEndTime and mLeave, and submit reads them. Submission goes through
 * LeaveRequests.submit, whose callback forwards to LeavePresenter.submitLeave, and
 * leaveRequestSuccess then clears the form and opens the leave record list.
 */
package com.dalnevia.parent.student.attendance.leave

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.util.DateUtils
import com.dalnevia.parent.lib.util.LeaveRequests
import com.dalnevia.parent.lib.util.PickerUtils
import app.util.StringUtils
import app.util.ToastUtils2
import app.util.ViewUtils
import com.dalnevia.parent.router.navigation.RouteNavigator
import com.dalnevia.parent.R
import com.dalnevia.parent.student.presenter.leave.LeavePresenter
import com.dalnevia.parent.student.presenter.leave.LeaveView
import com.dalnevia.parent.common.picker.OptionPicker
import app.util.ImageLoader
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.ToastUtils
import com.noober.background.view.BLTextView
import com.dalnevia.parent.model.mine.Account
import com.dalnevia.parent.sketch.SketchImageView
import com.dalnevia.parent.ui.base.SupportMvpFragment
import com.dalnevia.parent.ui.widget.ScrollEditText
import com.dalnevia.parent.ui.widget.SettingItemWidget
import com.dalnevia.parent.ui.widget.TitleBar
import java.util.Calendar
import java.util.Date

@Route(path = "/attendance/LeaveFragment")
class LeaveFragment : SupportMvpFragment<LeavePresenter>(), LeaveView {

    override fun initRootContainer(): Int? = R.layout.stu_fragment_leave

    override fun initPresenter(): LeavePresenter = LeavePresenter(this)

    /**
     * Both times are epoch milliseconds, and -1 means not chosen yet; the end time handler tests
     * this with a check below zero.
     */
    private var mStartTime: Long = -1
    private var mEndTime: Long = -1
    // 1 = personal leave, 2 = sick leave
    private var mLeave = 0
    /**
     * Starts empty, so submit is refused until obtainUserInfoSuccess has stored a non-empty name
     * from the fetched account.
     */
    private var auditTeacherName: String? = ""
    override fun getMenuRes(): Int {
        return R.menu.menu_leave_record
    }

    override fun getTitleBar(): TitleBar? {
        return view?.findViewById(R.id.mTitleBar)
    }

    override fun initListener() {
        ViewUtils.setOnClickListener(view?.findViewById<SettingItemWidget>(R.id.mStartTimeItem)) {
            hideSoftInput()
            // Latest selectable date: December 31st, two years ahead
            val endDate = Calendar.getInstance()
            endDate[endDate[Calendar.YEAR] + 2, Calendar.DECEMBER] = 31
            val selectedDate = Calendar.getInstance()
            // Reopening the picker starts it at the earlier choice; otherwise it starts at the
            // current time.
            if (mStartTime != -1L) {
                selectedDate.timeInMillis = mStartTime
            }
            PickerUtils.showTimePicker(mContext, selectedDate, Calendar.getInstance(), endDate, booleanArrayOf(true, true, true, true, true, false)) { startTime: Date ->
                mStartTime = startTime.time
                view?.findViewById<SettingItemWidget>(R.id.mStartTimeItem)!!.setContent(DateUtils.format(startTime.time, "yyyy-MM-dd HH:mm"))

                // A new start time resets the chosen end time
                mEndTime = startTime.time
                view?.findViewById<SettingItemWidget>(R.id.mEndTimeItem)!!.setContent("")
            }

        }


        ViewUtils.setOnClickListener(view?.findViewById<SettingItemWidget>(R.id.mLeaveItem)) {
            OptionPicker.show(mContext, arrayOf("事假", "病假")) { index: Int ->
                if (index == 0) {
                    view?.findViewById<SettingItemWidget>(R.id.mLeaveItem)!!.setContent("事假")
                    // The option index is shifted by one to give the codes 1 and 2. If no option
                    // is picked, mLeave stays 0 and submit refuses it.
                    mLeave = 1
                } else {
                    view?.findViewById<SettingItemWidget>(R.id.mLeaveItem)!!.setContent("病假")
                    mLeave = 2
                }

            }

        }



        ViewUtils.setOnClickListener(view?.findViewById<SettingItemWidget>(R.id.mEndTimeItem)) {
            hideSoftInput()
            // The end picker only opens after a start exists, because the chosen end is compared
            // against mStartTime.
            if (mStartTime < 0) {
                ToastUtils.show("请先选择开始时间")
                return@setOnClickListener
            }

            // Latest selectable date: December 31st, two years ahead
            val endDate = Calendar.getInstance()
            endDate[endDate[Calendar.YEAR] + 2, Calendar.DECEMBER] = 31

            val selectedDate = Calendar.getInstance()
            // After a new start time, mEndTime equals that start, so the end picker opens at the
            // start time.
            if (mEndTime != -1L) {
                selectedDate.timeInMillis = mEndTime
            }
            PickerUtils.showTimePicker(mContext, selectedDate, Calendar.getInstance(), endDate, booleanArrayOf(true, true, true, true, true, false)) { endTime: Date ->
                if (endTime.time < mStartTime) {
                    ToastUtils.show("结束时间必须晚于开始时间")
                    return@showTimePicker
                }
                mEndTime = endTime.time
                view?.findViewById<SettingItemWidget>(R.id.mEndTimeItem)!!.setContent(DateUtils.format(endTime.time, "yyyy-MM-dd HH:mm"))
            }
        }



        ViewUtils.setOnClickListener(view?.findViewById<BLTextView>(R.id.mTvSubmit)) {
            // The checks run in a fixed order (reason, duration, type, teacher), and the first one
            // that fails shows its toast and stops the submit.
            if (StringUtils.isEmpty(view?.findViewById<ScrollEditText>(R.id.mEtLeaveReason)!!.text)) {
                ToastUtils.show("请输入请假原因")
                return@setOnClickListener
            }

            // The duration must be non-empty and accepted by StringUtils.isValidNumber before
            // parseFloat reads it, so text such as "1.5" becomes 1.5f.
            if (view?.findViewById<AppCompatEditText>(R.id.mEtLeaveDuration)!!.text.toString().isEmpty() || !StringUtils.isValidNumber(view?.findViewById<AppCompatEditText>(R.id.mEtLeaveDuration)!!.text.toString())) {
                ToastUtils.show("请输入请假时长")
                return@setOnClickListener
            }
            if (mLeave == 0) {
                ToastUtils.show("请选择请假类型")
                return@setOnClickListener
            }
            // An empty teacher name means the account has not arrived or the class has no head
            // teacher, and nothing is sent.
            if (StringUtils.isEmpty(auditTeacherName)) {
                ToastUtils2.show("该班没有设置主班老师，请联系校区处理")
            } else {
                // The values passed here come back as callback arguments, and the callback hands
                // them unchanged to the presenter.
                LeaveRequests.submit(mStartTime, mEndTime, java.lang.Float.parseFloat(view?.findViewById<AppCompatEditText>(R.id.mEtLeaveDuration)!!.text.toString()), view?.findViewById<ScrollEditText>(R.id.mEtLeaveReason)!!.text, mLeave) { startTime: Long, endTime: Long, duration: Float, leaveReason: String, leave: Int ->
                    mPresenter.submitLeave(startTime, endTime, duration, leaveReason, leave)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        // Fetching the account first fills the teacher header and enables submit through
        // obtainUserInfoSuccess.
        mPresenter.fetchUserInfo()
    }

    override fun supportSwipeBack(): Boolean {
        return true
    }

    override fun leaveRequestSuccess() {
        ToastUtils.show("提交成功")
        // The times and reason are cleared, but mLeave, the leave type label and the duration text
        // keep their values.
        mStartTime = -1
        mEndTime = -1
        view?.findViewById<SettingItemWidget>(R.id.mStartTimeItem)!!.setContent("")
        view?.findViewById<SettingItemWidget>(R.id.mEndTimeItem)!!.setContent("")
        view?.findViewById<ScrollEditText>(R.id.mEtLeaveReason)!!.setText("")
        // The leave record fragment opens through startBrotherFragmentWithPop, while the menu item
        // uses startBrotherFragment.
        startBrotherFragmentWithPop(RouteNavigator.createFragment("/leave/LeaveRecordFragment"))
    }

    override fun obtainUserInfoSuccess(account: Account) {
        // This name is what the submit handler checks; the header shows it as "name(nickName)".
        auditTeacherName = account.auditTeacherName
        ImageLoader.loadImage(view?.findViewById<SketchImageView>(R.id.mTeacherNameBg)!!, account.auditTeacherHeadUrl)
        view?.findViewById<AppCompatTextView>(R.id.mTvTeacherName)!!.text = "${account.auditTeacherName}(${account.auditTeacherNickName})"
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Only the leave record item gets handling here; every item still passes on to the
        // superclass.
        if (item?.itemId == R.id.action_leave_record) {
            startBrotherFragment(RouteNavigator.createFragment("/leave/LeaveRecordFragment"))
        }
        return super.onMenuItemClick(item)
    }


}
