// Stand-in for Sketch's DownloadResult (shrunk name gi.o_2): the served me.panpf.sketch.request.DownloadResult.
package gi

import me.panpf.sketch.cache.DiskCache
import me.panpf.sketch.request.DownloadResult
import me.panpf.sketch.request.ImageFrom

open class o_2(entry: DiskCache.Entry, from: ImageFrom) : DownloadResult(entry, from) {
    /** The disk cache entry. */
    fun a(): DiskCache.Entry? = diskCacheEntry
}
