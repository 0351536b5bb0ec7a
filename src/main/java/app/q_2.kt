package app

import android.view.View
import account.media.ImageViewerFragment2
import app.ui.SwipeBackFragment
import me.panpf.sketch.zoom.ImageZoomer

/**
 * Tap listener of an image page (kind 12: ImageViewerFragment2): a tap closes the viewer that holds
 * the page, or the page itself when it stands alone.
 */
class q_2(private val target: Any, private val kind: Int) : ImageZoomer.OnViewTapListener {
    override fun onViewTap(view: View, x: Float, y: Float) {
        val page = target as ImageViewerFragment2
        (page.parentFragment as? SwipeBackFragment ?: page).popSelf()
    }
}
