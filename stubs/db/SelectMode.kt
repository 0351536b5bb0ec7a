// Stand-in for NCalendar's SelectedModel (package db as the code imports it): how taps select dates.
package db

enum class SelectMode { SINGLE_SELECTED, SINGLE_NOT_SELECTED, MULTIPLE }
