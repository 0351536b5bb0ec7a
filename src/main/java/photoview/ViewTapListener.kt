package photoview

import android.view.View

/** Told of a single tap on a zoomable image view, with the tap position in view coordinates. */
interface ViewTapListener {
    fun onViewTap(view: View, x: Float, y: Float)
}
