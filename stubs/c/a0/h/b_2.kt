// Stand-in for NCalendar's CalendarState under its shrunk name c.a0.h.b_2 (same enum as db.CalendarState).
package c.a0.h

typealias b_2 = db.CalendarState
