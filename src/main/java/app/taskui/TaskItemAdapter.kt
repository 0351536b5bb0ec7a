/*
 * Fills each task row with its content, a deadline, a state label with its colour, and a teacher
 * line whose name part is coloured. Both times are converted with toDate. The deadline uses a full
 * date pattern, and the publish time uses a month-day pattern without the year. Unknown state
 * values fall back to the pending label and colour.
 */
package app.taskui

import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder
import android.graphics.Color
import androidx.appcompat.widget.AppCompatTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.model.task.TaskItem
import app.util.formatDate
import app.view.setSpanColor
import app.util.toDate

class TaskItemAdapter :
    BaseAdapter<TaskItem>(R.layout.task_item_task, null) {

    /**
     * The colours are parsed once, on first use.
     */
    private val nameColor: Int by lazy { Color.parseColor("#48587E") }

    private val pendingColor: Int by lazy { Color.parseColor("#36D7D6") }

    private val expiredColor: Int by lazy { Color.parseColor("#FFA132") }

    private val doneColor: Int by lazy { Color.parseColor("#2C63EA") }

    private val cancelledColor: Int by lazy { Color.parseColor("#E12222") }


    override fun convert(helper: BaseViewHolder?, item: TaskItem?) {
        // A null holder or item leaves the row unbound instead of throwing.
        if (helper == null || item == null) {
            return
        }

        helper.setText(R.id.mTvContent, item.content)
        val deadline = item.taskTime.toDate()
        val formatDate = deadline.formatDate("yyyy-MM-dd HH:mm")
        helper.setText(R.id.mTvDeadline, "${formatDate}截止")


        //任务状态，0-未完成，1-已完成，2-已延期，3-已取消
        val titleState = when (item.state) {
            0 ->"未完成"
            1 -> "已完成"
            2 ->"已延期"
            3 -> "已取消"
            else -> "未完成"
        }
        helper.setText(R.id.mTvState, titleState)

        // Kept in step with the label mapping above so that each label has its own colour. For
        // example, state 2 uses expiredColor, and any unknown state uses pendingColor.
        val titleColor = when (item.state) {
            0 -> pendingColor
            1 -> doneColor
            2 -> expiredColor
            3 -> cancelledColor
            else -> pendingColor

        }
        helper.setTextColor(R.id.mTvState, titleColor)

        helper.setVisible(R.id.mContentLayout)

        val sendTime = item.createTime

        // The publish time drops the year.
        val formatDate2 = sendTime.toDate().formatDate("MM月dd日 HH:mm")

        //发布老师信息  时间
        val teacherInfo = item.teacherRealName + "(" + item.teacherNickName + ")" + "  |  " + formatDate2
        val targetLayout = helper.getView<AppCompatTextView>(R.id.mTvRemark)
        targetLayout.text = teacherInfo

        val start = 0
        // end counts both names plus the two brackets. For example, names of 2 and 3 characters
        // give end 7, the length of the text up to and including the closing bracket.
        val end = item.teacherRealName.length + item.teacherNickName.length + 2   //多了两个括号
        val intRange = IntRange(start, end)

        setSpanColor(targetLayout, teacherInfo, intRange, nameColor)

    }

}
