/*
 * Binds each NoticeInfo row to one of six panels inside a single shared item layout, choosing the
 * panel by the item's string type code. convert looks up every panel view and wires most panel
 * clicks to one listener field. It then hides all panels, reveals and fills the panel that matches
 * the type, and finally writes the creation time into a date view common to every row. The status
 * codes for each type are mapped to fixed Chinese labels and colours inside the branches.
 */
package com.dalnevia.parent.message.notice

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.appcompat.widget.AppCompatTextView
import app.view.click
import common.lib.core.kit.utils.hasContent
import common.lib.core.kit.utils.inVisible
import app.util.parseTime
import common.lib.core.kit.utils.toTime
import app.view.visible
import com.dalnevia.parent.R.layout as LayoutIds
import com.dalnevia.parent.R.id as ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.model.message.NoticeInfo
import com.dalnevia.parent.ui.widget.PressedConstraintLayout

class NoticeAdapter : BaseQuickAdapter<NoticeInfo, BaseViewHolder>(LayoutIds.msg_item_notice) {

    /**
     * Null until setOnNoticeClickListener runs; while it is null, the safe call makes taps on
     * panels do nothing.
     */
    private var onItemClickListener: ((NoticeInfo) -> Unit)? = null

    /**
     * Gives every position its own view type, so RecyclerView pools holders by position instead of
     * sharing them across rows. Text or visibility left behind by one bind is therefore seen again
     * only by the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder?, item: NoticeInfo?) {
        // Both parameters are nullable in the base class signature; if either is missing, nothing
        // is bound.
        if (holder == null) return
        if (item == null) return

        // All views are looked up whatever the type, so msg_item_notice must contain every one of
        // these ids.
        val mTaskNoticePanel = holder.getView<PressedConstraintLayout>(ViewIds.mTaskNoticePanel)
        val mTvTaskTitle = holder.getView<AppCompatTextView>(ViewIds.mTvTaskTitle)
        val mTvTaskTeacher = holder.getView<AppCompatTextView>(ViewIds.mTvTaskTeacher)
        val mTvTaskTime = holder.getView<AppCompatTextView>(ViewIds.mTvTaskTime)
        val mTvTaskState = holder.getView<AppCompatTextView>(ViewIds.mTvTaskState)

        val mLeaveNoticePanel = holder.getView<PressedConstraintLayout>(ViewIds.mLeaveNoticePanel)
        val mTvLeaveTitle = holder.getView<AppCompatTextView>(ViewIds.mTvLeaveTitle)
        val mTvLeaveState = holder.getView<AppCompatTextView>(ViewIds.mTvLeaveState)
        val mTvLeaveType = holder.getView<AppCompatTextView>(ViewIds.mTvLeaveType)
        val mTvLeaveExplain = holder.getView<AppCompatTextView>(ViewIds.mTvLeaveExplain)
        val mTvLeaveStartTimeAndEndTime = holder.getView<AppCompatTextView>(ViewIds.mTvLeaveStartTimeAndEndTime)
        
        val mRenewNoticePanel = holder.getView<PressedConstraintLayout>(ViewIds.mRenewNoticePanel)
        val mTvRenewTitle = holder.getView<AppCompatTextView>(ViewIds.mTvRenewTitle)
        val mTvRenewTime = holder.getView<AppCompatTextView>(ViewIds.mTvRenewTime)
        val mTvRenewStatus = holder.getView<AppCompatTextView>(ViewIds.mTvRenewStatus)
        val mTvRenewRemind = holder.getView<AppCompatTextView>(ViewIds.mTvRenewRemind)
        val mTvRenewState = holder.getView<AppCompatTextView>(ViewIds.mTvRenewState)

        val mClockNoticePanel = holder.getView<PressedConstraintLayout>(ViewIds.mClockNoticePanel)
        val mTvClockTitle = holder.getView<AppCompatTextView>(ViewIds.mTvClockTitle)
        val mTvClockTime = holder.getView<AppCompatTextView>(ViewIds.mTvClockTime)
        val mTvClockTemperature = holder.getView<AppCompatTextView>(ViewIds.mTvClockTemperature)
        val mTvClockHealthyRemind = holder.getView<AppCompatTextView>(ViewIds.mTvClockHealthyRemind)

        val mGardenNoticePanel = holder.getView<PressedConstraintLayout>(ViewIds.mGardenNoticePanel)
        val mTvGardenTitle = holder.getView<AppCompatTextView>(ViewIds.mTvGardenTitle)
        val mTvGardenText = holder.getView<AppCompatTextView>(ViewIds.mTvGardenText)

        val mNorvaRixNoticePanel = holder.getView<PressedConstraintLayout>(ViewIds.mNorvaRixNoticePanel)
        val mTvNorvaRixTitle = holder.getView<AppCompatTextView>(ViewIds.mTvNorvaRixTitle)
        val mTvNorvaRixText = holder.getView<AppCompatTextView>(ViewIds.mTvNorvaRixText)

        // 处理点击事件
        mTaskNoticePanel.click { this.onItemClickListener?.invoke(item) }
        // Each lambda captures the item bound in this call and reads onItemClickListener when
        // tapped, not when bound.
        mLeaveNoticePanel.click { this.onItemClickListener?.invoke(item) }
        mNorvaRixNoticePanel.click { this.onItemClickListener?.invoke(item) }
        mClockNoticePanel.click { this.onItemClickListener?.invoke(item) }
        mRenewNoticePanel.click { this.onItemClickListener?.invoke(item) }

        // Converted once here for the shared date view after the when; the branches convert the
        // time fields again themselves.
        val createTime = item.createTime.toTime()
        // Hiding every panel first means only the panel chosen below ends up shown, even when a
        // holder is bound again.
        mTaskNoticePanel.visible(false)
        mLeaveNoticePanel.visible(false)
        mRenewNoticePanel.visible(false)
        mClockNoticePanel.visible(false)
        mGardenNoticePanel.visible(false)
        mNorvaRixNoticePanel.visible(false)
        // The type is compared as a string. "3" and "4" share the leave panel, and any code not
        // listed falls to the else branch, which reuses the dynamic panel with the item's own
        // title.
        when (item.type) {
            "3", "4" -> {
                // 请假提醒
                mLeaveNoticePanel.visible()
                mNorvaRixNoticePanel.inVisible(true)

                // A state outside 1 to 3 leaves the label's earlier text and colour unchanged.
                when (item.state) {
                    1 -> {
                        mTvLeaveState.text = "待审核"
                        mTvLeaveState.setTextColor(Color.parseColor("#36D7D6"))
                    }
                    2 -> {
                        mTvLeaveState.text = "拒绝"
                        mTvLeaveState.setTextColor(Color.RED)
                    }
                    3 -> {
                        mTvLeaveState.text = "通过"
                        mTvLeaveState.setTextColor(Color.parseColor("#2C63EA"))
                    }
                }

                // Any leaveType other than 1, including 0, is shown as sick leave.
                if (item.leaveType == 1) {
                    mTvLeaveType.text = "请假类型: 事假"
                } else {
                    mTvLeaveType.text = "请假类型: 病假"
                }

                // Start and end are each converted with toTime and formatted to the minute, so a
                // leave shows two yyyy-MM-dd HH:mm stamps joined by 至.
                mTvLeaveStartTimeAndEndTime.text = "请假时间: ${item.startTime.toTime().parseTime("yyyy-MM-dd HH:mm")} 至 ${item.endTime.toTime().parseTime("yyyy-MM-dd HH:mm")}"

                mTvLeaveTitle.text = "请假申请"
                mTvLeaveExplain.text = "请假原因: ${item.explains}"
            }
            "6" -> {
                // 喂药托管
                mTaskNoticePanel.visible()
                mNorvaRixNoticePanel.inVisible(true)
                mLeaveNoticePanel.inVisible(true)

                mTvTaskTitle.text = "喂药托管"
                // State 0 is pending, 1 done, 2 postponed and 3 cancelled; any other value keeps
                // the earlier text.
                when (item.state) {
                    0 -> {
                        mTvTaskState.text = "待处理"
                        mTvTaskState.setTextColor(Color.parseColor("#36D7D6"))
                    }
                    1 -> {
                        mTvTaskState.text = "已完成"
                        mTvTaskState.setTextColor(Color.parseColor("#2C63EA"))
                    }
                    2 -> {
                        mTvTaskState.text = "已延期"
                        mTvTaskState.setTextColor(Color.parseColor("#EA880F"))
                    }
                    3 -> {
                        mTvTaskState.text = "已取消"
                        mTvTaskState.setTextColor(Color.RED)
                    }
                }
                mTvTaskTeacher.text = "指派教师: ${item.teacherName}(${item.teacherNickName})"
                // Unlike the leave times, this deadline is formatted down to the second.
                mTvTaskTime.text = "截止时间: ${item.taskTime.toTime().parseTime("yyyy-MM-dd HH:mm:ss")}"
            }
            "7" -> {
                // 精彩动态
                mNorvaRixNoticePanel.visible()
                mTvNorvaRixTitle.text = "精彩动态"
                // The title is fixed, but the content is interpolated, so a null content would
                // show the literal text null.
                mTvNorvaRixText.text = "${item.content}"
            }
            "12" -> {
                // 晨午检提醒
                mClockNoticePanel.visible()
                mNorvaRixNoticePanel.inVisible(true)
                // healthType 1 means arrival and 2 means departure; any other value is shown as an
                // arrival.
                when (item.healthType) {
                    1 -> {
                        // 入园消息提醒
                        mTvClockTitle.text = "入园"
                        mTvClockTime.text = "入园时间: ${item.createTime.toTime().parseTime("yyyy-MM-dd HH:mm")}"
                    }
                    2 -> {
                        // 离园消息提醒
                        mTvClockTitle.text = "离园"
                        mTvClockTime.text = "离园时间: ${item.createTime.toTime().parseTime("yyyy-MM-dd HH:mm")}"
                    }
                    else -> {
                        mTvClockTitle.text = "入园"
                        mTvClockTime.text = "入园时间: ${item.createTime.toTime().parseTime("yyyy-MM-dd HH:mm")}"
                    }
                }

                // healthStatus 1 is a failed check and is shown in red. Status 2 is a plain safe
                // arrival. Status 3 passed with some discomfort and shows dashes instead of a
                // temperature. Any other status takes its message from healthType.
                when (item.healthStatus) {
                    1 -> {
                        // 不合格
                        mTvClockHealthyRemind.text = "您的宝宝由于身体不适情况严重，今日不适合参加课程，已由家长带回休养！"
                        mTvClockHealthyRemind.setTextColor(Color.parseColor("#E12222"))
                        mTvClockTemperature.text = "入园体温:${item.temperature}℃"
                    }
                    2 -> {
                        mTvClockHealthyRemind.text = "您的宝宝已安全入园，请您放心！"
                        mTvClockHealthyRemind.setTextColor(Color.parseColor("#36D7D6"))
                        mTvClockTemperature.text = "入园体温: ${item.temperature}℃"
                    }
                    3 -> {
                        // 合格且异常
                        mTvClockHealthyRemind.text = "您的宝宝已安全入园，由于您的宝宝身体状态有些许不适，我们会持续关注，有情况会及时通知到您，请您放心！"
                        mTvClockHealthyRemind.setTextColor(Color.parseColor("#EA880F"))
                        mTvClockTemperature.text = "入园体温: --℃"
                    }
                    else -> {
                        // If healthType is neither 1 nor 2 here, the reminder and temperature
                        // views keep whatever they held before.
                        when (item.healthType) {
                            1 -> {
                                mTvClockHealthyRemind.text = "您的宝宝已安全入园，请您放心！"
                                mTvClockHealthyRemind.setTextColor(Color.parseColor("#36D7D6"))
                                mTvClockTemperature.text = "入园体温: ${item.temperature}℃"
                            }
                            2 -> {
                                mTvClockHealthyRemind.text = "您的宝宝已安全离园，请您放心！"
                                mTvClockHealthyRemind.setTextColor(Color.parseColor("#36D7D6"))
                                mTvClockTemperature.text = "在园体温: ${item.temperature}℃"
                            }
                        }
                    }
                }
            }
            "13" -> {
                // 续费提醒
                mRenewNoticePanel.visible()
                mNorvaRixNoticePanel.inVisible(true)
                // State 1 is awaiting payment and 2 is overdue; both format renewTime to the day,
                // or print dashes when renewTime has no content. State 3 is a successful renewal.
                when (item.state) {
                    1 -> {
                        mTvRenewTitle.text = "续费"
                        mTvRenewStatus.text = "续费状态: 待续费"
                        mTvRenewRemind.text = "请家长及时按期续费！"
                        if (item.renewTime.hasContent()) mTvRenewTime.text = "续费到期时间: ${item.renewTime.toTime().parseTime("yyyy-MM-dd")}"
                        else mTvRenewTime.text = "续费到期时间: ----------"
                    }
                    2 -> {
                        mTvRenewTitle.text = "续费"
                        mTvRenewStatus.text = "续费状态: 已超期"
                        mTvRenewRemind.text = "您已超过缴费期限，请及时按期缴费！"
                        if (item.renewTime.hasContent()) mTvRenewTime.text = "续费到期时间: ${item.renewTime.toTime().parseTime("yyyy-MM-dd")}"
                        else mTvRenewTime.text = "续费到期时间: ----------"
                    }
                    3 -> {
                        mTvRenewTitle.text = "续费成功"
                        mTvRenewStatus.text = "续费金额: ${item.price}"
                        // Only the success state hides the reminder and shows the extra status
                        // line; states 1 and 2 do not touch these two views.
                        mTvRenewRemind.inVisible(true)
                        mTvRenewState.visible()
                        mTvRenewState.text = "续费状态: 成功"
                        if (item.renewTime.hasContent()) mTvRenewTime.text = "续费时间: ${item.createTime.toTime().parseTime("yyyy-MM-dd")}"
                        else mTvRenewTime.text = "续费时间: ----------"
                    }
                }
            }
            "18" -> {
                // 园所消息
                mGardenNoticePanel.visible()
                mNorvaRixNoticePanel.inVisible(true)

                // Unlike the dynamic panel for "7", the garden panel takes both its title and its
                // text from the item.
                mTvGardenTitle.text = "${item.title}"
                mTvGardenText.text = "${item.content}"

            }
            else -> {
                // 其余类型使用每日点评面板
                mNorvaRixNoticePanel.visible()
                // Fallback for every unlisted type: the item's title and content go into the same
                // panel that "7" uses.
                mTvNorvaRixTitle.text = "${item.title}"
                mTvNorvaRixText.text = "${item.content}"
            }
        }
        // 设置日期
        holder.setText(ViewIds.mTvNoticeTime, createTime.parseTime("MM月dd日 ahh:mm"))
    }

    /**
     * Replaces any earlier listener. Bound lambdas read the field when tapped, so the new listener
     * also reaches rows that are already on screen, without binding them again.
     */
    fun setOnNoticeClickListener(l: (NoticeInfo) -> Unit) {
        onItemClickListener = l
    }
}
