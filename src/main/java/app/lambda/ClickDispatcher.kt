package app.lambda

import android.view.View
import app.course.adapter.AlbumPositionHandler
import app.course.adapter.CourseDetailsFragment

/**
 * Row clicks of a list, handled by the screen. Kind 5 (course details, episode list): plays the
 * tapped episode.
 */
class ClickDispatcher(private val target: Any, private val kind: Int) : w4.b_2.d {
    override fun g(adapter: w4.b_2<*, *>, view: View, position: Int) {
        when (kind) {
            5 -> AlbumPositionHandler(target as CourseDetailsFragment).invoke(position)
        }
    }
}
