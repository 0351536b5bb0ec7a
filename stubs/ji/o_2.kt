// Stand-in for Sketch's UriModel (shrunk name ji.o_2): e = match, d() = isFromNet, b(uri) = disk cache key;
// wraps the served me.panpf.sketch.uri.UriModel.
package ji

import me.panpf.sketch.uri.UriModel

class o_2(@JvmField val real: UriModel) {
    fun d(): Boolean = real.isFromNet
    fun b(uri: String): String = real.getDiskCacheKey(uri)

    companion object {
        @JvmStatic
        fun e(sketch: com.dalnevia.parent.sketch.Sketch, uri: String?): o_2? =
            if (uri == null) null else UriModel.match(sketch.real, uri)?.let { o_2(it) }
    }
}
