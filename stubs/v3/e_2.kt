// Stand-in for Android-PickerView's TimePickerView under its shrunk name v3.e_2: wheels for the fields options.i turns
// on (year, month, day, hour, minute, second) within options.k .. options.l, starting at options.j; confirm reports the date.
package v3

import android.view.View
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import s3.a_2
import java.util.Calendar

/**
 * Gives each shown field a wheel over its full range, with months listed 1 to 12. Each pick clamps
 * the date into start..end and refills every wheel. Unlike the library, months and days are not
 * narrowed in the range's end years.
 */
class e_2(options: a_2) : PickerOverlay(options) {

    private val fields = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)
    private val wheels = arrayOfNulls<WheelView>(6)
    private val start = options.k ?: Calendar.getInstance().apply { set(1900, 0, 1) }
    private val end = options.l ?: Calendar.getInstance().apply { set(2100, 11, 31) }
    private val current = (options.j?.clone() as? Calendar) ?: Calendar.getInstance()

    init {
        val shown = options.i ?: booleanArrayOf(true, true, true, false, false, false)
        for (i in 0 until 6) {
            if (shown.getOrElse(i) { false }) {
                val wheel = WheelView(context)
                wheels[i] = wheel
                wheelRow.addView(wheel, android.widget.LinearLayout.LayoutParams(0, -1, 1f))
                wheel.setOnItemSelectedListener(object : OnItemSelectedListener {
                    override fun onItemSelected(index: Int) {
                        current.set(fields[i], low(i) + index)
                        refill()
                    }
                })
            }
        }
        refill()
    }

    private fun low(i: Int): Int = when (i) {
        0 -> start.get(Calendar.YEAR)
        2 -> 1
        else -> 0
    }

    private fun high(i: Int): Int = when (i) {
        0 -> end.get(Calendar.YEAR)
        1 -> 11
        2 -> current.getActualMaximum(Calendar.DAY_OF_MONTH)
        3 -> 23
        else -> 59
    }

    private fun refill() {
        if (current.before(start)) current.timeInMillis = start.timeInMillis
        if (current.after(end)) current.timeInMillis = end.timeInMillis
        for (i in 0 until 6) {
            val wheel = wheels[i] ?: continue
            val lo = low(i)
            val items = (lo..high(i)).map { if (i == 1) it + 1 else it }
            wheel.setAdapter(r3.a_2(items))
            wheel.setCurrentItem(current.get(fields[i]) - lo)
        }
    }

    override fun onConfirm(view: View) {
        e.b?.a(current.time, view)
    }
}
