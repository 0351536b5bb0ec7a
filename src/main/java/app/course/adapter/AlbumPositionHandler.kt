/*
 * Moves the course page to a chosen album index. It highlights that row in the album adapter and
 * stores the index as currentPosition. It calls the player's n0 and B with the shared videoList
 * and that index, then scrolls the strip so the row sits at its start.
 */
package app.course.adapter

import androidx.recyclerview.widget.LinearLayoutManager

class AlbumPositionHandler(private val fragment: CourseDetailsFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.albumAdapter.selectedPosition = position
        fragment.albumAdapter.notifyDataSetChanged()
        fragment.currentPosition = position
        fragment.videoPlayer.n0(fragment.videoList, false, position)
        fragment.videoPlayer.B()
        (fragment.albumRecycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            position,
            0
        )
    }
}
