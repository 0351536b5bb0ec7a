package db

/**
 * Display state of the calendar: one week, one month, or a month being stretched open.
 */
enum class CalendarState {
    WEEK,
    MONTH,
    MONTH_STRETCH
}
