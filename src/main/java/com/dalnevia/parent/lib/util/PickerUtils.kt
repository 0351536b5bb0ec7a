package com.dalnevia.parent.lib.util

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.dalnevia.parent.model.task.Teacher
import picker.showDatePicker
import java.util.Calendar
import java.util.Date

/** Date/time and option pickers of the task and leave pages. */
object PickerUtils {

    /**
     * Picks a moment between [start] and [end], opening on [selected]; [type] says which of year,
     * month, day, hours, minutes, seconds are picked.
     */
    @JvmStatic
    fun showTimePicker(context: Context, selected: Calendar, start: Calendar, end: Calendar,
                       type: BooleanArray, onPicked: (Date) -> Unit) {
        showDatePicker(context, selected, start, end, type, onPicked)
    }

    @JvmStatic
    fun showDate(context: Context, selected: Calendar, start: Calendar, end: Calendar,
                 type: BooleanArray, onPicked: (Date) -> Unit) {
        showDatePicker(context, selected, start, end, type, onPicked)
    }

    /**
     * Picks one of [teachers] (by name), starting at [selectedIndex]; the listener gets the picked
     * teacher (three times, as a one-column picker) and its index.
     */
    @JvmStatic
    fun showOptions(context: Context, selectedIndex: Int, teachers: List<Teacher>,
                    listener: (Teacher, Teacher, Teacher, Int, Int, Int) -> Unit) {
        if (teachers.isEmpty()) return
        val names = teachers.map { it.realName }.toTypedArray()
        AlertDialog.Builder(context)
            .setSingleChoiceItems(names, selectedIndex.coerceIn(0, teachers.size - 1)) { dialog, which ->
                dialog.dismiss()
                val picked = teachers[which]
                listener(picked, picked, picked, which, 0, 0)
            }
            .show()
    }
}
