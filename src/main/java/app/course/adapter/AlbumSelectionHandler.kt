/*
 * Runs the same steps as AlbumPositionHandler for a position fixed at construction. The collection
 * passed to invoke is ignored, and the player is called before the adapter highlight and
 * currentPosition change.
 */
package app.course.adapter

import androidx.recyclerview.widget.LinearLayoutManager

class AlbumSelectionHandler(private val fragment: CourseDetailsFragment, private val position: Int) : (Collection<*>) -> Unit {
    override fun invoke(value: Collection<*>) {
        fragment.videoPlayer.n0(fragment.videoList, false, position)
        fragment.videoPlayer.B()
        fragment.albumAdapter.selectedPosition = position
        fragment.albumAdapter.notifyDataSetChanged()
        fragment.currentPosition = position
        (fragment.albumRecycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            position,
            0
        )
    }
}
