// Stand-in for NCalendar's CalendarState (package db as the code imports it): month view, week view, stretched month.
package db

enum class CalendarState { MONTH, WEEK, MONTH_STRETCH }
