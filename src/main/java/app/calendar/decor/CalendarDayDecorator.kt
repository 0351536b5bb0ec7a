/*
 * Draws each calendar day cell: dates found in the indicator list get a filled #31D6D6 circle, and
 * the middle of the cell shows either the value of date.j() as text or a status icon. Each drawing
 * override works out isToday from the indicator list, then calls drawCircle before drawDayContent,
 * so text and icons land on top of the circle. d also paints a light grey circle behind every
 * other date. drawDayContent checks the assigned timeCards to choose between text and an icon.
 * Both paints are shared and changed before each draw.
 */
package app.calendar.decor

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.Log
import com.dalnevia.parent.R
import com.dalnevia.parent.model.mine.TimeCardStatisticsListBean
import gb.b_2
import ib.c_2
import zm.l_2
import app.util.ViewUtils
import me.jessyan.autosize.utils.AutoSizeUtils
import java.text.SimpleDateFormat

class CalendarDayDecorator(val context: Context) : b_2 {
    /**
     * Set by the caller. While it is null or empty, every day is drawn as plain text, and only the
     * first card whose day matches is used.
     */
    var timeCards :List<TimeCardStatisticsListBean> ?=null
    /**
     * Created on first use and reused for every circle, so each caller sets its color before
     * drawing rather than relying on values left from the previous cell.
     */
    private val fillPaint: Lazy<Paint> = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isDither = true
            style = Paint.Style.FILL
            color = Color.BLACK // 默认颜色
        }
    }
    private val textPaint: Lazy<Paint> = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            color = Color.BLACK
            textSize = ViewUtils.applyDimension(context, 2, 15f)
            isFakeBoldText = false
        }
    }

    /**
     * 18 dp converted to pixels once and shared by the indicator circle and the grey background
     * circle.
     */
    private val circleRadius: Lazy<Float> = lazy {
        AutoSizeUtils.dp2px(context, 18f).toFloat()
    }
    private val whiteTextColor: Lazy<Int> = lazy { Color.parseColor("#ffffff") }
    private val darkTextColor: Lazy<Int> = lazy { Color.parseColor("#111111") }
    private val lightGrayColor: Lazy<Int> = lazy { Color.parseColor("#E8EDED") }


    override fun b(
        c: Canvas?,
        r: RectF?,
        date: l_2?,
        indicatorDate: List<l_2>?
    ) {
        // A null indicator list counts as not today; b passes true for the current-month flag, so
        // the cell is drawn at full opacity.
        val isToday = indicatorDate?.contains(date) ?: false
        drawCircle(c, r, isToday, true)
        drawDayContent(c, r, date, isToday, true)
    }

    override fun c(
        c: Canvas?,
        rect: RectF?,
        date: l_2?,
        indicatorDate: List<l_2>?
    ) {
        // Same as b but passes false for the current-month flag, which drops circle and text alpha
        // to 100 of 255.
        val isToday = indicatorDate?.contains(date) ?: false
        drawCircle(c, rect, isToday, false)
        drawDayContent(c, rect, date, isToday, false)
    }

    override fun a(
        c: c_2?,
        canvas: Canvas?,
        rect: RectF?,
        date: l_2?,
        year: Int,
        month: Int
    ) {

    }


    override fun d(
        c: Canvas?,
        r: RectF?,
        date: l_2?,
        indicatorDate: List<l_2>?
    ) {
        val isToday = indicatorDate?.contains(date) ?: false
        drawCircle(c, r, isToday, true)

        // background circle for dates outside the indicator list
        if (c != null && !isToday) {
            val paint = getFillPaint().apply {
                color = lightGrayColor.value
            }
            // Drawn only when isToday is false, so it never covers the indicator circle drawn just
            // above.
            c.drawCircle(r!!.centerX(), r.centerY(), circleRadius.value, paint)
        }
        drawDayContent(c, r, date, isToday, true)
    }

    override fun e(canvas: Canvas?, rect: RectF?, date: l_2?) {

    }



    fun drawCircle(canvas: Canvas?, rect: RectF?, isToday: Boolean, isCurrentMonth: Boolean) {
        if (canvas == null) return
        rect ?: return

        if (isToday) {
            val paint = getFillPaint().apply {
                // Color is assigned before alpha because setting a color replaces the alpha too;
                // alpha then dims the circle for days outside the current month.
                color = Color.parseColor("#31D6D6")
                alpha = if (isCurrentMonth) 255 else 100
            }
            canvas.drawCircle(rect.centerX(), rect.centerY(), circleRadius.value, paint)
        }
    }

    fun drawDayContent(canvas: Canvas?, rect: RectF?, date: l_2?, isToday: Boolean, isCurrentMonth: Boolean) {
        if (canvas == null) return
        rect ?: return
        date ?: return

        val timeCards = timeCards
        val simpleFormat = SimpleDateFormat("yyyy-MM-dd")

        // Picks the first card whose day, parsed as yyyy-MM-dd, has the same millisecond time as
        // date.p().
        var isClock = if (timeCards.isNullOrEmpty()) null else timeCards.firstOrNull {
            it.day.let { string ->
                date.p().time == simpleFormat.parse(string).time
            }
        }
        if (isClock ==null){
            getTextPaint().apply {
                color = if (isToday) {
                    whiteTextColor.value
                } else {
                    darkTextColor.value
                }
                alpha = if (isCurrentMonth) 255 else 100
            }
            canvas.drawText(
                date.j().toString(),
                rect.centerX(),
                textBaseline(rect),
                getTextPaint()
            )
            return
        }

        // Codes 3 and 4 get their own drawables and every other code resolves to the attendance
        // icon, though code 0 draws text below instead.
        val pic =  when (isClock.isClock){
                3 ->     R.drawable.icon_compassionate_leave_nor
                4 ->     R.drawable.icon_illness_nor
                else -> R.drawable.icon_attendance_nor
            }
        Log.e("ssssssssssssss", isClock.isClock.toString())
        // Code 0 is drawn exactly like a day without a card.
        if (isClock.isClock == 0){
            getTextPaint().apply {
                color = if (isToday) {
                    whiteTextColor.value
                } else {
                    darkTextColor.value
                }
                alpha = if (isCurrentMonth) 255 else 100
            }
            canvas.drawText(
                date.j().toString(),
                rect.centerX(),
                textBaseline(rect),
                getTextPaint()
            )
        } else {
            // Centred by offsetting half the bitmap size and drawn with no paint, so the
            // current-month dimming does not apply: a 48×48 icon in a cell centred at (100, 60)
            // starts at (76, 36).
            val w = BitmapFactory.decodeResource(context.resources, pic)
            canvas.drawBitmap(w, rect.centerX() - w.width /2, rect.centerY() - w.height/ 2, null)
        }


    }

    fun textBaseline(rect: RectF): Float {
        val metric = getTextPaint().fontMetrics
        // top is negative above the baseline, so with top −40, bottom 10 and centerY 100 the
        // baseline is 100 + 20 − 5 = 115, centring the glyph box on the cell.
        return rect.centerY() - metric.top / 2 - metric.bottom / 2
    }

    fun getFillPaint(): Paint = fillPaint.value
    fun getTextPaint(): Paint = textPaint.value
}
