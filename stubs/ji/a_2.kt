// Stand-in for Sketch's AbsDiskCacheUriModel (shrunk name ji.a_2: h = getContent, f = match, b = disk cache key):
// a served me.panpf.sketch.uri.AbsDiskCacheUriModel whose content is a Bitmap written out as PNG.
package ji

import android.content.Context
import android.graphics.Bitmap
import me.panpf.sketch.uri.AbsDiskCacheUriModel
import java.io.OutputStream

abstract class a_2 : AbsDiskCacheUriModel<Any>() {
    abstract fun h(context: Context, uri: String): Any
    abstract fun f(uri: String): Boolean
    open fun b(uri: String): String = uri

    override fun match(uri: String): Boolean = f(uri)
    override fun getDiskCacheKey(uri: String): String = b(uri)
    override fun getContent(context: Context, uri: String): Any = h(context, uri)

    override fun outContent(content: Any, out: OutputStream) {
        (content as? Bitmap)?.compress(Bitmap.CompressFormat.PNG, 100, out)
    }

    override fun closeContent(content: Any, context: Context) {
        (content as? Bitmap)?.recycle()
    }
}
