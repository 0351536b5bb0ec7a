/*
 * Click handler that reads the fragment's calendar state. It expands the calendar from WEEK to
 * month view, or closes the stretch when it is in MONTH_STRETCH. Any other state is left alone.
 */
package app.timecard

import app.function.Function1
import com.lihang.ShadowLayout
import db.CalendarState

class ModeToggleListener constructor(private val fragment: TimeCardStatisticsFragment) :
    Function1<ShadowLayout, Unit> {
    override fun invoke(p1: ShadowLayout) {
        when (fragment.calendarView.calendarState) {
            CalendarState.WEEK -> fragment.calendarView.toMonth()
            CalendarState.MONTH_STRETCH -> fragment.calendarView.closeStretch()
            else -> {
            }
        }
    }
}
