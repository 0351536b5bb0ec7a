/*
 * Binds one leave record to a row of the leave list, filling the title, start, end and created
 * times, and a status label and colour. The binding runs through the adapter's c override, with
 * each value handed to the row helper by view id. The times go through ToastUtils2, parsed and
 * then formatted to minute precision. The status text and the status colour come from two matching
 * switches on state.
 */
package app.leave2

import android.graphics.Color
import app.config2.ParentSession
import app.util.ToastUtils2
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.LeaveInfo
import w4.b_2
import w4.f_2

internal class LeaveRecordAdapter : b_2<Any, f_2>(R.layout.stu_item_leave_record, null) {
    override fun c(helper: f_2?, item: Any?) {
        // A null item or helper returns before anything is bound. A non-null item that is not a
        // LeaveInfo throws from the cast.
        val leaveInfo = item as LeaveInfo? ?: return
        helper ?: return

        // The nickname in parentheses is read from the current ParentSession, not from leaveInfo,
        // so every row shows the same nickname.
        helper.f(
            R.id.mTvTitle,
            leaveInfo.babyRealName + "(" + ParentSession.Holder.instance.buildWelvaLixVo().babyNickName + ")提交的请假"
        )

        helper.f(
            R.id.mTvStartTime,
            "开始时间：" + ToastUtils2.formatDate(
                ToastUtils2.parseDate(leaveInfo.startTime),
                "yyyy-MM-dd HH:mm"
            )
        )

        helper.f(
            R.id.mTvEndTime,
            "结束时间：" + ToastUtils2.formatDate(
                ToastUtils2.parseDate(leaveInfo.endTime),
                "yyyy-MM-dd HH:mm"
            )
        )

        helper.f(
            R.id.mTvDate,
            ToastUtils2.formatDate(ToastUtils2.parseDate(leaveInfo.createTime), "yyyy-MM-dd HH:mm")
        )

        //状态 1-待审批，2-审批未通过，3-审批已通过
        helper.f(
            R.id.mTvLeaveStatus, when (leaveInfo.state) {
                // Any state outside 1 to 3, such as 0 or 4, gets the state-1 label.
                1 -> {
                    "待审批"
                }
                2 -> {
                    "审批未通过"
                }
                3 -> {
                    "审批已通过"
                }
                else -> {
                    "待审批"
                }
            }
        )

        // This switch mirrors the label switch above, so unknown states also take the state-1
        // colour.
        helper.g(
            R.id.mTvLeaveStatus, when (leaveInfo.state) {
                1 -> {
                    Color.parseColor("#FFBA3C")
                }
                2 -> {
                    Color.parseColor("#E94242")
                }
                3 -> {
                    Color.parseColor("#31D6D6")
                }
                else -> {
                    Color.parseColor("#FFBA3C")
                }
            }
        )
    }
}
