package picker

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import java.util.Calendar
import java.util.Date

/**
 * Lets the user pick a date, and a time of day where [type] asks for hours or minutes
 * ([type] = year, month, day, hours, minutes, seconds). The picker opens on [selected] and is
 * kept between [start] and [end]; the chosen moment goes to [onPicked].
 */
fun showDatePicker(
    context: Context,
    selected: Calendar,
    start: Calendar,
    end: Calendar,
    type: BooleanArray,
    onPicked: (Date) -> Unit
) {
    val picked = selected.clone() as Calendar
    val withTime = type.size > 4 && (type[3] || type[4])
    val dateDialog = DatePickerDialog(
        context,
        { _, year, month, day ->
            picked.set(year, month, day)
            if (withTime) {
                TimePickerDialog(
                    context,
                    { _, hour, minute ->
                        picked.set(Calendar.HOUR_OF_DAY, hour)
                        picked.set(Calendar.MINUTE, if (type[4]) minute else 0)
                        if (type.size < 6 || !type[5]) picked.set(Calendar.SECOND, 0)
                        onPicked(picked.time)
                    },
                    picked.get(Calendar.HOUR_OF_DAY),
                    picked.get(Calendar.MINUTE),
                    true
                ).show()
            } else {
                onPicked(picked.time)
            }
        },
        picked.get(Calendar.YEAR),
        picked.get(Calendar.MONTH),
        picked.get(Calendar.DAY_OF_MONTH)
    )
    dateDialog.datePicker.minDate = minOf(start.timeInMillis, end.timeInMillis)
    dateDialog.datePicker.maxDate = end.timeInMillis
    dateDialog.show()
}
