package imageresult

import android.graphics.Bitmap
import me.panpf.sketch.cache.DiskCache

/**
 * Outcome of loading or downloading one image: the decoded bitmap (loads) and the disk cache entry
 * holding the file (downloads). Either may be null.
 */
class LoadResult(
    val bitmap: Bitmap? = null,
    val diskCacheEntry: DiskCache.Entry? = null
) {
    companion object {
        @JvmStatic
        fun of(result: me.panpf.sketch.request.LoadResult): LoadResult = LoadResult(bitmap = result.bitmap)

        @JvmStatic
        fun of(result: me.panpf.sketch.request.DownloadResult): LoadResult = LoadResult(diskCacheEntry = result.diskCacheEntry)
    }
}
