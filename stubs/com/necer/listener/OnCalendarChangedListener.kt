// Stand-in for NCalendar's OnCalendarChangedListener (com.necer.listener): the page or the selected date changed.
package com.necer.listener

import com.necer.calendar.Miui10Calendar
import zm.l_2

fun interface OnCalendarChangedListener {
    fun onCalendarChange(baseCalendar: Miui10Calendar, year: Int, month: Int, localDate: l_2)
}
