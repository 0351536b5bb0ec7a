// Stand-in for Sketch's SketchUtils (shrunk name ki.i_2: q = getLastDrawable, x = makeRequestKey,
// i = file uri disk cache key): hands on to the served me.panpf.sketch.util.SketchUtils.
package ki

import android.graphics.drawable.Drawable
import me.panpf.sketch.util.SketchUtils

object i_2 {
    @JvmStatic
    fun q(drawable: Drawable?): Drawable? = SketchUtils.getLastDrawable(drawable)

    @JvmStatic
    fun x(uri: String, uriModel: ji.o_2, options: String): String = SketchUtils.makeRequestKey(uri, uriModel.real, options)

    @JvmStatic
    fun i(uri: String, filePath: String): String = SketchUtils.createFileUriDiskCacheKey(uri, filePath)
}
