package app.course.adapter

import android.view.View

/**
 * Clicks on the course details screen. Kind 0: the player's fullscreen button opens the video
 * full screen.
 */
class CourseDetailsClickListener(private val fragment: CourseDetailsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.videoPlayer.startWindowFullscreen(fragment.getHostContext(), false, true)
        }
    }
}
