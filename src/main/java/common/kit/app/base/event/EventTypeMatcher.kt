package common.kit.app.base.event

/**
 * Whether an event's type is the one a handler is for.
 */
object EventTypeMatcher {
    @JvmStatic
    fun matches(type: Int, expected: Int): Boolean = type == expected
}
