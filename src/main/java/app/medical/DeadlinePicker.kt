/*
 * Checks a picked deadline: a past time gets a toast, and any other time is stored with its
 * seconds cleared and shown formatted to the minute.
 */
package app.medical

import com.hjq.toast.ToastUtils
import app.util.ToastUtils2
import java.util.Calendar
import java.util.Date

class DeadlinePicker(
    private val fragment: PublishTaskFragment
) : Function1<Date, Unit> {

    override fun invoke(date: Date) {
        // A time equal to now passes, because only a strictly earlier time is rejected.
        if (date.time < System.currentTimeMillis()) {
            ToastUtils.show("请选择正确的截止时间")
        } else {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = date.time
            // 13 = Calendar.SECOND，秒数清零
            calendar[13] = 0
            // Only seconds are cleared, so milliseconds from the picked date stay in the stored
            // value.
            fragment.deadlineMillis = calendar.timeInMillis
            fragment.deadline.setContent(
                ToastUtils2.formatTime(fragment.deadlineMillis, "yyyy-MM-dd HH:mm")
            )
        }
    }
}
