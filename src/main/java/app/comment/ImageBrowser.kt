package app.comment

import android.view.View
import app.function.Router
import app.ui.BaseFragment
import com.dalnevia.parent.fragmentation.ISupportFragment

/** The app's own image viewer (route /common/common/ImageViewerFragment) as a browse target. */
const val IMAGE_WATCHER = 1

/**
 * Opens [imageList] at [index] in the viewer [target] names; [view] is the list the tap came from.
 */
fun BaseFragment.openAppImageBrowser(target: Int, view: View, index: Int, imageList: List<String>) {
    addFragment(Router.navigate("/common/common/ImageViewerFragment", j3.b_2.w(
        "extra_images" to imageList.toTypedArray(),
        "extra_position" to index,
    )) as ISupportFragment, 2)
}
