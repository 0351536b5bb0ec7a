// Stand-in for Sketch's DownloadResult under a second shrunk name c.k0.a.q.o.q: a() = the disk cache entry, whose a() is its file.
package c.k0.a.q.o

import me.panpf.sketch.cache.DiskCache
import me.panpf.sketch.request.DownloadResult
import java.io.File

class q(@JvmField val real: DownloadResult) {
    fun a(): Entry? = real.diskCacheEntry?.let { Entry(it) }

    class Entry(private val real: DiskCache.Entry) : DiskCache.Entry by real {
        fun a(): File = real.file
    }
}
