// Stand-in for NCalendar's ICalendarView under its shrunk name ib.c_2: one page (a month or a week) of the calendar.
package ib

import zm.l_2

interface c_2 {
    /** The dates shown on this page, in order. */
    fun getPageDates(): List<l_2>
}
