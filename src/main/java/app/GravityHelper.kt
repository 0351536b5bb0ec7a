/*
 * Maps a gravity to one edge constant, testing the horizontal edge before the vertical one.
 */
package app

import android.view.Gravity

/**
 * Which edge a gravity points at: 9 left, 10 right, 11 top, 12 bottom, 0 none.
 */
object GravityHelper {
    const val LEFT = 9
    const val RIGHT = 10
    const val TOP = 11
    const val BOTTOM = 12

    @JvmStatic
    fun getSide(gravity: Int): Int {
        // Resolved as left-to-right, so START counts as left; LEFT or TOP gives 9 because
        // horizontal is tested first, and CENTER gives 0.
        val horizontal = Gravity.getAbsoluteGravity(gravity, 0) and Gravity.HORIZONTAL_GRAVITY_MASK
        return when {
            horizontal == Gravity.LEFT -> LEFT
            horizontal == Gravity.RIGHT -> RIGHT
            gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.TOP -> TOP
            gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM -> BOTTOM
            else -> 0
        }
    }
}
