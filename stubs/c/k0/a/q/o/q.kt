// Stand-in for Sketch's DownloadResult under its second shrunk name c.k0.a.q.o.q (a() = the disk cache entry,
// whose a() is its file).
package c.k0.a.q.o

import me.panpf.sketch.cache.DiskCache
import me.panpf.sketch.request.DownloadResult
import java.io.File

class q(@JvmField val real: DownloadResult) {
    fun a(): Entry? = real.diskCacheEntry?.let { Entry(it) }

    class Entry(@JvmField val real: DiskCache.Entry) {
        fun a(): File = real.file
    }
}
