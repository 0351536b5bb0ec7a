package app.timecard

import com.lihang.ShadowLayout
import db.CalendarState

/**
 * Tap on the sticky bar while the calendar shows one week: opens the whole month.
 */
class ExpandAction constructor(private val fragment: TimeCardStatisticsFragment) :
    (ShadowLayout) -> Unit {
    override fun invoke(p1: ShadowLayout) {
        if (fragment.calendarView.calendarState == CalendarState.WEEK) {
            fragment.calendarView.toMonth()
        }
    }
}
