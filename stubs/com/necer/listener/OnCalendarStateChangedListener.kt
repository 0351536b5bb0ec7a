// Stand-in for NCalendar's OnCalendarStateChangedListener (com.necer.listener): month/week state changed.
package com.necer.listener

import db.CalendarState

fun interface OnCalendarStateChangedListener {
    fun onCalendarStateChange(calendarState: CalendarState)
}
