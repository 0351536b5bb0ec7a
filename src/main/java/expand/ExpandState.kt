package expand

/**
 * Whether an expandable view is open or closed.
 */
enum class ExpandState {
    EXPANDED,
    COLLAPSED
}
