package app

import android.view.View
import account.media.ImageViewerFragment2
import account.media.SaveImageClickAction
import me.panpf.sketch.zoom.ImageZoomer

/**
 * Long-press listener of an image page (kind 13: ImageViewerFragment2): a long press saves the
 * image (position 0 of the page's save action).
 */
class o_2(private val target: Any, private val kind: Int) : ImageZoomer.OnViewLongPressListener {
    override fun onViewLongPress(view: View, x: Float, y: Float) {
        SaveImageClickAction(target as ImageViewerFragment2).invoke(0)
    }
}
