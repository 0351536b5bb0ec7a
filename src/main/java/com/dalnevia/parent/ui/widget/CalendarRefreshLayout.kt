/*
 * A SmartRefreshLayout that takes over a downward drag from its children while the attached
 * calendar is in month state. The rest of that gesture then goes to the refresh layout and not to
 * the content.
 */
package com.dalnevia.parent.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.necer.calendar.Miui10Calendar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import db.CalendarState

class CalendarRefreshLayout  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {
    var calendarView: Miui10Calendar? = null

    /**
     * Y of the last ACTION_DOWN; MOVE distances are measured from it.
     */
    private var downY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return super.onInterceptTouchEvent(ev)

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                return super.onInterceptTouchEvent(ev)
            }

            MotionEvent.ACTION_MOVE -> {
                // Take over downward drags while the calendar shows the month view.
                val distanceY = ev.y - downY
                // Example: down at 100 and move to 130 gives 30 > 25, so it intercepts. A move to
                // 120 does not. A null calendarView never intercepts.
                if (distanceY > 0f && Math.abs(distanceY) > 25f && calendarView?.calendarState == CalendarState.MONTH) return true
            }
        }

        return super.onInterceptTouchEvent(ev)
    }
}
