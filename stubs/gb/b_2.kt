// Stand-in for NCalendar's CalendarPainter under its shrunk name gb.b_2: draws each day cell. b = a day of the current
// month or week, c = a day of the last or next month, d = today, e = a disabled day, a = the page background.
package gb

import android.graphics.Canvas
import android.graphics.RectF
import ib.c_2
import zm.l_2

interface b_2 {
    fun a(c: c_2?, canvas: Canvas?, rect: RectF?, date: l_2?, year: Int, month: Int)

    fun b(c: Canvas?, r: RectF?, date: l_2?, indicatorDate: List<l_2>?)

    fun c(c: Canvas?, rect: RectF?, date: l_2?, indicatorDate: List<l_2>?)

    fun d(c: Canvas?, r: RectF?, date: l_2?, indicatorDate: List<l_2>?)

    fun e(canvas: Canvas?, rect: RectF?, date: l_2?)
}
