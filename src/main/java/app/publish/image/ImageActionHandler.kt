/*
 * Adapts two captured values to several callback interfaces, casting first and second to whatever
 * types the invoked method needs. Each cast is a plain as-cast, so a caller must pair first and
 * second with the method that will run, or a ClassCastException follows. The kind field picks the
 * branch only in the two methods that serve more than one caller: g and i. In g, kind 3 means the
 * dynamic detail screen and any other kind the growth handbook screen. In i, kind 1 records a
 * completer and any other kind hands a surface to a TextureViewImpl.
 */
package app.publish.image

import android.graphics.RectF
import android.view.Surface
import android.view.View
import androidx.camera.view.TextureViewImpl
import app.circle.dynamic.DynamicDetailFragment
import app.circle.image.DynamicImageAdapter
import app.function.Router
import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.picker.FileBean
import com.dalnevia.parent.ui.crop.ImageCropView
import norrolio.GrowthHandbookDetailFragment
import norrolio.GrowthImageAdapter
import java.util.concurrent.atomic.AtomicReference

class ImageActionHandler(
    val first: Any,
    val second: Any,
    val kind: Int,
) : w.a0_2.b_2, j0.b_2.c_2, w4.b_2.d, gl.d<Any?, Any?>, x5.c_2 {

    /**
     * Copies the file's size onto the captured item, stores the given string as its URL, and
     * returns that same item, now changed.
     */
    override fun a(obj: Any?): Any {
        val tag = first as PublishMediaItem
        val it = second as FileBean
        val map = obj as String
        // attachType is 2 only when mediaType is 2; any other value, such as 1, gives 1.
        tag.attachType = if (it.mediaType != 2) 1 else 2
        tag.attachWidth = it.width
        tag.attachHeight = it.height
        tag.attachUrl = map
        return tag
    }

    override fun c() {
        (first as ImageCropView).resetCopyRect(second as RectF)
    }

    /**
     * Opens the image viewer route with every image of the captured adapter, starting at the
     * clicked position.
     */
    override fun g(adapter: w4.b_2<*, *>, view: View, position: Int) {
        if (kind == 3) {
            val fragment = first as DynamicDetailFragment
            // This local shadows the adapter parameter, so the images come from the captured
            // adapter.
            val adapter = second as DynamicImageAdapter
            fragment.addFragment(Router.navigate("/common/common/ImageViewerFragment", j3.b_2.w(
                "extra_images" to adapter.data.toTypedArray(),
                "extra_position" to position,
            )) as ISupportFragment, 2)
            return
        }
        val fragment = first as GrowthHandbookDetailFragment
        val adapter = second as GrowthImageAdapter
        fragment.startBrotherFragment(Router.navigate("/common/common/ImageViewerFragment", j3.b_2.w(
            "extra_images" to adapter.data.toTypedArray(),
            "extra_position" to position,
        )) as ISupportFragment, 2)
    }

    /**
     * For kind 1 the completer is kept for later use and a label built from the captured name is
     * returned, e.g. "front" gives "front-Surface".
     */
    override fun i(completer: j0.b_2.a_2): Any {
        if (kind == 1) {
            val atomicReference = first as AtomicReference<j0.b_2.a_2?>
            val name = second as String
            atomicReference.set(completer)
            return "$name-Surface"
        }
        val preview = first as TextureViewImpl
        val surface = second as Surface
        v.j1_2.a("TextureViewImpl", "Surface set on Preview.", null)
        // completer::a is passed as the third argument of this call.
        preview.h.a(surface, x1.a_2.n(), completer::a)
        return "provideSurface[request=${preview.h} surface=$surface]"
    }
}
