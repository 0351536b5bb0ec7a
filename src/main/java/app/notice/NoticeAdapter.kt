/*
 * Turns each NoticeInfo into one row of a list whose single layout holds several notice panels,
 * choosing which panel to fill from the notice's type code. convert casts the item, looks up every
 * panel and text view, and wires tap handlers that pass the notice to onNoticeClick. The type
 * branch then sets texts, colors and visibility for its panel, and the method finally writes the
 * shared time label from createTime. Any unmatched type falls back to the generic panel, filled
 * with the notice's own title and content.
 */
package app.notice

import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder
import android.graphics.Color
import androidx.appcompat.widget.AppCompatTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.model.message.NoticeInfo
import com.dalnevia.parent.ui.widget.PressedConstraintLayout
import app.view.gone
import app.view.setOnClick
import app.view.visible
import app.util.isNotNullOrEmpty
import app.util.dateFormat
import time.dt

/**
 * Items are held as Any, but convert expects each non-null item to be a NoticeInfo.
 */
class NoticeAdapter : BaseAdapter<Any>(R.layout.msg_item_notice, null) {

    // Each position gets its own view type, so holders are never shared between notices
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Set by the owner of the list; a panel tap calls it with the notice bound to that row, and
     * while it is null taps do nothing.
     */
    var onNoticeClick: ((NoticeInfo) -> Unit)? = null

    override fun convert(holder: BaseViewHolder?, item: Any?) {
        // A nullable cast: null passes through to the early return below, but a non-null item of
        // another class throws ClassCastException.
        val notice = item as NoticeInfo?
        holder ?: return
        notice ?: return
        // Every view is looked up on each bind, whatever the type, because the branches below
        // reach into different panels.
        val mTaskNoticePanel: PressedConstraintLayout = holder.getView(R.id.mTaskNoticePanel)
        val mTvTaskTitle: AppCompatTextView = holder.getView(R.id.mTvTaskTitle)
        val mTvTaskTeacher: AppCompatTextView = holder.getView(R.id.mTvTaskTeacher)
        val mTvTaskTime: AppCompatTextView = holder.getView(R.id.mTvTaskTime)
        val mTvTaskState: AppCompatTextView = holder.getView(R.id.mTvTaskState)
        val mLeaveNoticePanel: PressedConstraintLayout = holder.getView(R.id.mLeaveNoticePanel)
        val mTvLeaveTitle: AppCompatTextView = holder.getView(R.id.mTvLeaveTitle)
        val mTvLeaveState: AppCompatTextView = holder.getView(R.id.mTvLeaveState)
        val mTvLeaveType: AppCompatTextView = holder.getView(R.id.mTvLeaveType)
        val mTvLeaveExplain: AppCompatTextView = holder.getView(R.id.mTvLeaveExplain)
        val mTvLeaveStartTimeAndEndTime: AppCompatTextView = holder.getView(R.id.mTvLeaveStartTimeAndEndTime)
        val mRenewNoticePanel: PressedConstraintLayout = holder.getView(R.id.mRenewNoticePanel)
        val mTvRenewTitle: AppCompatTextView = holder.getView(R.id.mTvRenewTitle)
        val mTvRenewTime: AppCompatTextView = holder.getView(R.id.mTvRenewTime)
        val mTvRenewStatus: AppCompatTextView = holder.getView(R.id.mTvRenewStatus)
        val mTvRenewRemind: AppCompatTextView = holder.getView(R.id.mTvRenewRemind)
        val mTvRenewState: AppCompatTextView = holder.getView(R.id.mTvRenewState)
        val mClockNoticePanel: PressedConstraintLayout = holder.getView(R.id.mClockNoticePanel)
        val mTvClockTitle: AppCompatTextView = holder.getView(R.id.mTvClockTitle)
        val mTvClockTime: AppCompatTextView = holder.getView(R.id.mTvClockTime)
        val mTvClockTemperature: AppCompatTextView = holder.getView(R.id.mTvClockTemperature)
        val mTvClockHealthyRemind: AppCompatTextView = holder.getView(R.id.mTvClockHealthyRemind)

        val mGardenNoticePanel: PressedConstraintLayout = holder.getView(R.id.mGardenNoticePanel)
        val mTvGardenTitle: AppCompatTextView = holder.getView(R.id.mTvGardenTitle)
        val mTvGardenText: AppCompatTextView = holder.getView(R.id.mTvGardenText)
        val mNorvaRixNoticePanel: PressedConstraintLayout = holder.getView(R.id.mNorvaRixNoticePanel)
        val mTvNorvaRixTitle: AppCompatTextView = holder.getView(R.id.mTvNorvaRixTitle)
        val mTvNorvaRixText: AppCompatTextView = holder.getView(R.id.mTvNorvaRixText)
        // Each tap reads onNoticeClick at tap time, so a listener set after binding is still used.
        // The garden panel gets no listener here, so taps on type 18 rows are not forwarded.
        mTaskNoticePanel.setOnClick { onNoticeClick?.run { notice.also { invoke(it) } } }
        mLeaveNoticePanel.setOnClick { onNoticeClick?.run { notice.also { invoke(it) } } }
        mNorvaRixNoticePanel.setOnClick { onNoticeClick?.run { notice.also { invoke(it) } } }
        mClockNoticePanel.setOnClick { onNoticeClick?.run { notice.also { invoke(it) } } }
        mRenewNoticePanel.setOnClick { onNoticeClick?.run { notice.also { invoke(it) } } }
        // Computed before the branch and used only for the time label at the end of the method.
        val date = notice.createTime.dt()
        // Type codes are compared as strings; any code not listed lands in the else branch.
        when (notice.type) {
            "18" -> {
                mNorvaRixNoticePanel.gone(true)
                mGardenNoticePanel.visible()
                // The string template turns a null title or content into the text "null" rather
                // than leaving the view empty.
                mTvGardenTitle.text = "${notice.title}"
                mTvGardenText.text = "${notice.content}"
            }
            "13" -> {
                mRenewNoticePanel.visible()
                mNorvaRixNoticePanel.gone(true)
                // Only states 1 to 3 are handled; any other state leaves every renew text unset.
                when (notice.state) {
                    1 -> {
                        mTvRenewTitle.text = "续费"
                        mTvRenewStatus.text = "续费状态: 待续费"
                        mTvRenewRemind.text = "请家长及时按期续费！"
                        // The null-or-empty check keeps an absent renewTime from reaching dt(),
                        // showing dashes instead; for example, state 1 with no renewTime reads
                        // 续费到期时间: ----------.
                        if (notice.renewTime.isNotNullOrEmpty()) mTvRenewTime.text =
                            "续费到期时间: ${notice.renewTime.dt().dateFormat("yyyy-MM-dd")}"
                        else mTvRenewTime.text = "续费到期时间: ----------"
                    }
                    2 -> {
                        mTvRenewTitle.text = "续费"
                        mTvRenewStatus.text = "续费状态: 已超期"
                        mTvRenewRemind.text = "您已超过缴费期限，请及时按期缴费！"
                        if (notice.renewTime.isNotNullOrEmpty()) mTvRenewTime.text =
                            "续费到期时间: ${notice.renewTime.dt().dateFormat("yyyy-MM-dd")}"
                        else mTvRenewTime.text = "续费到期时间: ----------"
                    }
                    3 -> {
                        mTvRenewTitle.text = "续费成功"
                        mTvRenewStatus.text = "续费金额: ${notice.price}"
                        // Only the paid state hides the reminder and shows the state label; states
                        // 1 and 2 leave both views as they are.
                        mTvRenewRemind.gone(true)
                        mTvRenewState.visible()
                        mTvRenewState.text = "续费状态: 成功"
                        // Here the date comes from createTime, not renewTime, and is cut to
                        // yyyy-MM-dd.
                        if (notice.createTime.isNotNullOrEmpty()) mTvRenewTime.text =
                            "续费时间: ${notice.createTime.dt().dateFormat("yyyy-MM-dd")}"
                        else mTvRenewTime.text = "续费时间: ----------"
                    }
                }
            }
            "12" -> {
                mClockNoticePanel.visible()
                mNorvaRixNoticePanel.gone(true)
                // healthType 1 and every value other than 2 share the arrival title and time
                // label, so only 2 selects the departure wording.
                when (notice.healthType) {
                    1 -> {
                        mTvClockTitle.text = "入园"
                        mTvClockTime.text =
                            "入园时间: ${notice.createTime.dt().dateFormat("yyyy-MM-dd HH:mm")}"
                    }
                    2 -> {
                        mTvClockTitle.text = "离园"
                        mTvClockTime.text =
                            "离园时间: ${notice.createTime.dt().dateFormat("yyyy-MM-dd HH:mm")}"
                    }
                    else -> {
                        mTvClockTitle.text = "入园"
                        mTvClockTime.text =
                            "入园时间: ${notice.createTime.dt().dateFormat("yyyy-MM-dd HH:mm")}"
                    }
                }
                // healthStatus picks the reminder text, its color and the temperature line; status
                // 3 shows dashes in place of the temperature.
                when (notice.healthStatus) {
                    //健康状态  1-异常情况 2-入园 3-需关注
                    1 -> {
                        mTvClockHealthyRemind.text = "您的孩子由于身体不适情况严重，今日不适合参加课程，已由家长带回休养！"
                        mTvClockHealthyRemind.setTextColor(Color.parseColor("#E12222"))
                        mTvClockTemperature.text = "入园体温:${notice.temperature}℃"
                    }
                    2 -> {
                        mTvClockHealthyRemind.text = "您的孩子已安全入园，请您放心！"
                        mTvClockHealthyRemind.setTextColor(Color.parseColor("#36D7D6"))
                        mTvClockTemperature.text = "入园体温: ${notice.temperature}℃"
                    }
                    3 -> {
                        mTvClockHealthyRemind.text =
                            "您的孩子已安全入园，由于您的孩子身体状态有些许不适，我们会持续关注，有情况会及时通知到您，请您放心！"
                        mTvClockHealthyRemind.setTextColor(Color.parseColor("#EA880F"))
                        mTvClockTemperature.text = "入园体温: --℃"
                    }
                    else -> {
                        // With no matched healthStatus, the reminder depends on healthType, and a
                        // healthType other than 1 or 2 leaves the reminder and temperature unset.
                        if (notice.healthType == 1) {
                            //入园
                            mTvClockHealthyRemind.text = "您的孩子已安全入园，请您放心！"
                            mTvClockHealthyRemind.setTextColor(Color.parseColor("#36D7D6"))
                            mTvClockTemperature.text = "入园体温: ${notice.temperature}℃"
                        } else if (notice.healthType == 2) {
                            //离园
                            mTvClockHealthyRemind.text = "您的孩子已安全离园，请您放心！"
                            mTvClockHealthyRemind.setTextColor(Color.parseColor("#36D7D6"))
                            // For departures the temperature line uses a different label from the
                            // arrival lines.
                            mTvClockTemperature.text = "在园体温: ${notice.temperature}℃"
                        }
                    }
                }

            }
            "6" -> {
                mTaskNoticePanel.visible()
                mNorvaRixNoticePanel.gone(true)
                // This branch also hides the leave panel, which no other branch hides.
                mLeaveNoticePanel.gone(true)
                mTvTaskTitle.text = "喂药托管"
                // States 0 to 3 each set a label and a color; any other state leaves the label
                // unset.
                when (notice.state) {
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
                // Example: teacherName A and teacherNickName B render as 指派教师: A(B).
                mTvTaskTeacher.text = "指派教师: ${notice.teacherName}(${notice.teacherNickName})"
                val taskTime = notice.taskTime.dt()
                // The deadline keeps seconds, unlike the minute-level times in the other panels.
                mTvTaskTime.text = "截止时间: ${taskTime.dateFormat("yyyy-MM-dd HH:mm:ss")}"
            }
            "4" -> {
                mLeaveNoticePanel.visible()
                mNorvaRixNoticePanel.gone(true)
                // Leave states start at 1, unlike the task states, which start at 0.
                when (notice.state) {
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
                // Only leaveType 1 picks the first label; any other value, null included, gets the
                // second.
                if (notice.leaveType == 1) mTvLeaveType.text = "请假类型: 事假"
                else mTvLeaveType.text = "请假类型: 病假"
                // Both endpoints use the same minute-level pattern and are joined by 至 on one
                // line.
                mTvLeaveStartTimeAndEndTime.text =
                    "请假时间: ${notice.startTime.dt().dateFormat("yyyy-MM-dd HH:mm")} 至 ${
                        notice.endTime.dt().dateFormat("yyyy-MM-dd HH:mm")
                    }"
                mTvLeaveTitle.text = "请假申请"
                mTvLeaveExplain.text = "请假原因: ${notice.explains}"
            }
            "7" -> {
                // Type 7 keeps a fixed title and shows only the content, while the else branch
                // takes the title from the notice.
                mNorvaRixNoticePanel.visible()
                mTvNorvaRixTitle.text = "精彩动态"
                mTvNorvaRixText.text = "${notice.content}"
            }
            "3" -> {
                // Type 3 fills the leave panel exactly as type 4 does, so a change to one branch
                // needs the same change in the other.
                mLeaveNoticePanel.visible()
                mNorvaRixNoticePanel.gone(true)
                when (notice.state) {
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
                if (notice.leaveType == 1) mTvLeaveType.text = "请假类型: 事假"
                else mTvLeaveType.text = "请假类型: 病假"
                mTvLeaveStartTimeAndEndTime.text =
                    "请假时间: ${notice.startTime.dt().dateFormat("yyyy-MM-dd HH:mm")} 至 ${
                        notice.endTime.dt().dateFormat("yyyy-MM-dd HH:mm")
                    }"
                mTvLeaveTitle.text = "请假申请"
                mTvLeaveExplain.text = "请假原因: ${notice.explains}"
            }
            else -> {
                // Unmatched types hide no other panel; only the generic panel is made visible.
                mNorvaRixNoticePanel.visible()
                mTvNorvaRixTitle.text = "${notice.title}"
                mTvNorvaRixText.text = "${notice.content}"
            }
        }
        // In the pattern, 'a' is the AM/PM marker and hh is the 12-hour hour, so 15:05 reads as
        // PM03:05.
        holder.setText(R.id.mTvNoticeTime, date.dateFormat("MM月dd日 ahh:mm"))
    }
}
