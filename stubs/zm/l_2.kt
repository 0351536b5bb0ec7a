// Stand-in for Joda-Time's LocalDate under its shrunk name zm.l_2: a calendar date (no time, default zone);
// j() = getDayOfMonth, p() and w() = toDate (midnight).
package zm

import java.util.Calendar
import java.util.Date

/**
 * Holds a date without checking it, unlike Joda-Time's LocalDate, which throws for February 30;
 * here toDate lets the lenient Calendar roll it into March.
 */
data class l_2(val year: Int, val monthOfYear: Int, val dayOfMonth: Int) : Comparable<l_2> {

    fun j(): Int = dayOfMonth

    fun p(): Date = toDate()

    fun w(): Date = toDate()

    fun toDate(): Date = Calendar.getInstance().apply {
        clear()
        set(year, monthOfYear - 1, dayOfMonth)
    }.time

    fun plusDays(days: Int): l_2 = from(Calendar.getInstance().apply { time = toDate(); add(Calendar.DAY_OF_MONTH, days) })

    fun plusMonths(months: Int): l_2 = from(Calendar.getInstance().apply { time = toDate(); add(Calendar.MONTH, months) })

    /** 1 = Monday ... 7 = Sunday. */
    fun dayOfWeek(): Int = (Calendar.getInstance().apply { time = toDate() }.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1

    fun lengthOfMonth(): Int = Calendar.getInstance().apply { time = toDate() }.getActualMaximum(Calendar.DAY_OF_MONTH)

    override fun compareTo(other: l_2): Int = compareValuesBy(this, other, { it.year }, { it.monthOfYear }, { it.dayOfMonth })

    override fun toString(): String = String.format("%04d-%02d-%02d", year, monthOfYear, dayOfMonth)

    companion object {
        @JvmStatic
        fun now(): l_2 = from(Calendar.getInstance())

        @JvmStatic
        fun from(calendar: Calendar): l_2 =
            l_2(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
    }
}
