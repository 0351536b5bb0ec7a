/*
 * Click handler that collapses the fragment's calendar to week view. It acts only when the state
 * is exactly MONTH, so stretched or week states are ignored.
 */
package app.timecard

import app.function.Function1
import com.lihang.ShadowLayout
import db.CalendarState

class StickyClickListener constructor(private val fragment: TimeCardStatisticsFragment) :
    Function1<ShadowLayout, Unit> {
    override fun invoke(p1: ShadowLayout) {
        if (fragment.calendarView.calendarState == CalendarState.MONTH) {
            fragment.calendarView.toWeek()
        }
    }
}
