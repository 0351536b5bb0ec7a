package app.parent.core.lib.ext

import android.content.Context
import android.text.Editable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.hjq.toast.ToastUtils
import picker.showDatePicker
import java.util.Calendar
import java.util.Date

/**
 * Runs [block] with the task's fields once they are all given: a drug name, a teacher (id not -1)
 * and a deadline (not -1); otherwise says what is missing.
 */
fun checkPublishParams(name: Editable?, teacherId: Int, deadline: Long, num: Int,
                       block: (String, Int, Long, Int) -> Unit) {
    when {
        name.isNullOrEmpty() -> ToastUtils.show("数据不可以为空")
        teacherId == -1 -> ToastUtils.show("数据不可以为空")
        deadline == -1L -> ToastUtils.show("请选择正确的截止时间")
        else -> block(name.toString(), teacherId, deadline, num)
    }
}

/** Index of the first item matching [predicate], 0 when none does. */
fun <T> List<T>.findIndex(predicate: (T) -> Boolean): Int = indexOfFirst(predicate).coerceAtLeast(0)

fun Context.getCompatColor(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)

/** Picks a moment between [start] and [end] (see PickerUtils.showTimePicker). */
fun showTimePicker(context: Context, selected: Calendar, start: Calendar, end: Calendar,
                   type: BooleanArray, onPicked: (Date) -> Unit) {
    showDatePicker(context, selected, start, end, type, onPicked)
}
