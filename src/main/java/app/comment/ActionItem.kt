package app.comment

/**
 * One action shown in a BottomActionLayout: what it is, its count (e.g. likes) and whether the
 * user has already taken it.
 */
class ActionItem(
    val resource: BottomActionLayout.ActionResource,
    var count: Int = 0,
    var checked: Boolean = false
)
