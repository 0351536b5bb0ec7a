package app

import com.dalnevia.parent.picture_selector.PictureSelectorActivity
import listener.MediaQueryListener

/** Receives the first page of a folder's media for the picker and shows it in place of the old grid. */
class MediaQueryCallback(private val activity: PictureSelectorActivity, private val kind: Int) : MediaQueryListener {

    override fun onImagesLoaded(list: List<*>, count: Int, reachEnd: Boolean) {
        ForwardingCallback(activity, kind).onImagesLoaded(list, count, reachEnd)
    }
}
