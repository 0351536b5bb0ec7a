package app.parent.module.ui.calendar

import android.content.Context
import app.calendar.decor.CalendarDayDecorator
import com.dalnevia.parent.model.mine.TimeCardStatisticsListBean

/** The attendance calendar's day painter (the app's time card decorator) with the month's attendance. */
class TimeCardCalendarPainter private constructor(private val decorator: CalendarDayDecorator) :
    gb.b_2 by decorator {

    constructor(context: Context) : this(CalendarDayDecorator(context))

    fun setData(dayTime: List<TimeCardStatisticsListBean>) {
        decorator.timeCards = dayTime
    }
}
