package db

/** How a calendar selects days: one day always selected, one day or none, or several days. */
enum class SelectMode {
    SINGLE_SELECTED,
    SINGLE_UNSELECTED,
    MULTIPLE
}
