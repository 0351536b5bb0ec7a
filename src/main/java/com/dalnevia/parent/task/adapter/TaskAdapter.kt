/*
 * Binds each TaskItem into a task_item_task row: its content, its deadline re-formatted from
 * taskTime, and a state label and colour chosen from the state code. It also builds a remark line
 * of teacher names and creation time, and recolours the names part of it. The colours are parsed
 * lazily once per adapter instance and shared by all rows.
 */
package com.dalnevia.parent.task.adapter

import android.graphics.Color

import androidx.appcompat.widget.AppCompatTextView

import app.util.DateUtils
import app.parent.base.common.util.SpanUtils
import com.dalnevia.parent.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnevia.parent.model.task.TaskItem

class TaskAdapter : BaseQuickAdapter<TaskItem, BaseViewHolder>(R.layout.task_item_task) {
    /**
     * Each colour is parsed on first use and then reused for every later row.
     */
    private val remarkColor: Int by lazy { Color.parseColor("#48587E") }
    private val unfinishedColor: Int by lazy { Color.parseColor("#36D7D6") }
    private val extendedColor: Int by lazy { Color.parseColor("#FFA132") }
    private val completedColor: Int by lazy { Color.parseColor("#2C63EA") }
    private val cancelledColor: Int by lazy { Color.parseColor("#E12222") }

    override fun convert(holder: BaseViewHolder?, item: TaskItem?) {
        // A null holder or item leaves the row as it was, with nothing bound.
        holder ?: return
        item ?: return
        holder.l(R.id.mTvContent, item.content)
            .l(
                R.id.mTvDeadline, DateUtils.date2String(
                    DateUtils.string2Date(item.taskTime),
                    "yyyy-MM-dd HH:mm"
                ) + "\u622a\u6b62"
            )
            .l(
                R.id.mTvState, when (item.state) {
                    // States 0 to 3 pick a label; any other value, e.g. 7 or -1, falls back to the
                    // state-0 label, and the colour branch below mirrors this so label and colour
                    // stay paired.
                    0 -> "\u672a\u5b8c\u6210"
                    1 -> "\u5df2\u5b8c\u6210"
                    2 -> "\u5df2\u5ef6\u671f"
                    3 -> "\u5df2\u53d6\u6d88"
                    else -> "\u672a\u5b8c\u6210"
                }
            )
            .m(
                R.id.mTvState, when (item.state) {
                    0 -> unfinishedColor
                    1 -> completedColor
                    2 -> extendedColor
                    3 -> cancelledColor
                    else -> unfinishedColor
                }
            )
            .c(R.id.mContentLayout)


        val tvRemark = holder.i<AppCompatTextView>(R.id.mTvRemark)
        // The remark reads realName(nickName), then a separator, then the creation time in a
        // month, day, hour and minute pattern.
        val remarkStr = item.teacherRealName + "(${item.teacherNickName})  |  " +
                DateUtils.date2String(
                    DateUtils.string2Date(item.createTime),
                    "MM\u6708dd\u65e5 HH:mm"
                )
        // The coloured range spans realName length plus nickName length plus 2 for the
        // parentheses: "Ann" and "Bo" give 0..7, the seven characters of "Ann(Bo)".
        tvRemark.text = remarkStr
        // Colour the "realName(nickName)" prefix of the remark
        SpanUtils.setSpanColor(tvRemark, remarkStr, 0..item.teacherRealName.length + item.teacherNickName.length + 2 , remarkColor)
    }
}
