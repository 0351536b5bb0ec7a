// Stand-in for NCalendar's SelectedModel under its shrunk name c.a0.h.e_2 (same enum as db.SelectMode).
package c.a0.h

typealias e_2 = db.SelectMode
