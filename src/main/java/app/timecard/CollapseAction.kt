package app.timecard

import com.lihang.ShadowLayout
import db.CalendarState

/**
 * Tap on the sticky bar while the calendar is open: folds the month back to one week.
 */
class CollapseAction constructor(private val fragment: TimeCardStatisticsFragment) :
    (ShadowLayout) -> Unit {
    override fun invoke(p1: ShadowLayout) {
        when (fragment.calendarView.calendarState) {
            CalendarState.MONTH -> fragment.calendarView.toWeek()
            CalendarState.MONTH_STRETCH -> fragment.calendarView.closeStretch()
            else -> {
            }
        }
    }
}
