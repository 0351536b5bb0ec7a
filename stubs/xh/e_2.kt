// Stand-in for Sketch's LruDiskCache (shrunk name xh.e_2: d = get): wraps the served disk cache of the configuration.
package xh

import me.panpf.sketch.cache.DiskCache

class e_2(private val real: DiskCache) : DiskCache by real {
    fun d(key: String): DiskCache.Entry? = real.get(key)
}
