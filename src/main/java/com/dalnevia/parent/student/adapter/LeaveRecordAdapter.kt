/*
 * Binds a LeaveInfo into a leave-record row. The row shows a title built from the child's real
 * name and the signed-in account's nickname, and the start, end and creation times reformatted to
 * yyyy-MM-dd HH:mm. It also sets a status label and a colour chosen from state. p runs per row and
 * returns early on a null holder or item.
 */
package com.dalnevia.parent.student.adapter

import android.graphics.Color
import core.app.base.lib.account.AccountManager
import app.util.DateUtils
import com.dalnevia.parent.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.model.mine.LeaveInfo

/**
 * Description:<请假记录><br>
 */
class LeaveRecordAdapter : BaseQuickAdapter<LeaveInfo, BaseViewHolder>(R.layout.stu_item_leave_record) {

    override fun p(holder: BaseViewHolder?, item: LeaveInfo?) {
        if (holder == null) {
            return
        }
        if (item == null) {
            return
        }
        // The nickname comes from the current account, not from the item; with no signed-in
        // account the parentheses show null.
        holder
            .setText(
                R.id.mTvTitle,
                "${item.babyRealName}(${AccountManager.getInstance().getAccount()?.nickName})提交的请假"
            )
            .setText(
                R.id.mTvStartTime,
                "开始时间：" + DateUtils.format(
                    DateUtils.parse(item.startTime),
                    "yyyy-MM-dd HH:mm"
                )
            )
            .setText(
                R.id.mTvEndTime,
                "结束时间：" + DateUtils.format(
                    DateUtils.parse(item.endTime),
                    "yyyy-MM-dd HH:mm"
                )
            )
            .setText(
                R.id.mTvDate,
                DateUtils.format(
                    DateUtils.parse(item.createTime),
                    "yyyy-MM-dd HH:mm"
                )
            )
            .setText(
                R.id.mTvLeaveStatus, when (item.state) {
                    // state 1 and any unknown value both read 待审批; only 2 and 3 map to the other
                    // two labels.
                    1 -> {
                        "待审批"
                    }
                    2 -> {
                        "审批未通过"
                    }
                    3 -> {
                        "审批已通过"
                    }
                    else -> "待审批"
                }
            )
            .m(
                R.id.mTvLeaveStatus, when (item.state) {
                    // The colour follows the same state mapping as the label, so unknown states
                    // get the state-1 colour; adding a state means changing both when blocks.
                    1 -> Color.parseColor("#FFBA3C")
                    2 -> Color.parseColor("#E94242")
                    3 -> Color.parseColor("#31D6D6")
                    else -> Color.parseColor("#FFBA3C")
                }
            )
    }

}
