package mirerix.edittask

import com.hjq.toast.ToastUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Takes the deadline picked for the task: a time in the past is refused with a hint, otherwise it
 * is kept (seconds cleared) and shown as "yyyy-MM-dd HH:mm".
 */
class DeadlinePickedAction(private val fragment: EditTaskFragment) : Function1<Date, Unit> {

    override fun invoke(date: Date) {
        if (date.time < System.currentTimeMillis()) {
            ToastUtils.show("请选择正确的截止时间")
            return
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date.time
        calendar[Calendar.SECOND] = 0
        fragment.taskTime = calendar.timeInMillis
        fragment.deadlineItem.setContent(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(fragment.taskTime)))
    }
}
