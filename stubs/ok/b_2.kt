// Stand-in for RichText's BitmapPool under its shrunk name ok.b_2: the shared instance (a_2.a) keeps downloaded images
// (a) and their sizes (b) in LRU caches; e(-1) empties one. The statics are the cache dirs: d = base, g = "_s", h = "_t".
package ok

import android.graphics.Bitmap
import android.util.LruCache
import java.io.File

class b_2 private constructor() {

    class Cache<K : Any, V : Any>(maxSize: Int) : LruCache<K, V>(maxSize) {
        /** Trims to [size] entries; -1 evicts everything. */
        fun e(size: Int) = trimToSize(size)
    }

    @JvmField
    val a = Cache<String, Bitmap>(32)

    @JvmField
    val b = Cache<String, IntArray>(256)

    object a_2 {
        @JvmField
        val a = b_2()
    }

    companion object {
        @JvmField
        var d: File? = null

        lateinit var g: File

        lateinit var h: File
    }
}
