/*
 * Opens the video player page for an evaluation's first attachment when its thumbnail is tapped.
 */
package app.comment

import app.route.PageRouter
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.model.mine.NorvaRixImageBean
import com.dalnevia.parent.sketch.SketchImageView

internal class OpenVideoAction(
    private val fragment: NorvaRixDetailFragment,
    private val imageList: List<NorvaRixImageBean>
) : (SketchImageView) -> Unit {
    override fun invoke(it: SketchImageView) {
        // Only imageList[0] is used, and an empty list throws IndexOutOfBoundsException. Its
        // attach_url travels under the extra_url key.
        fragment.start(
            PageRouter.build(
                "/common/VideoPlayerFragment",
                j3.b_2.w("extra_url" to imageList[0].attach_url),
                "null cannot be cast to non-null type com.dalnevia.parent.fragmentation.ISupportFragment"
            ) as ISupportFragment
        )
    }
}
