// Stand-in for Sketch's DownloadOptions (shrunk name gi.l_2): the served me.panpf.sketch.request.DownloadOptions
// with field a = cache in disk disabled.
package gi

import me.panpf.sketch.request.DownloadOptions

open class l_2 : DownloadOptions() {
    /** Disk cache disabled. */
    var a: Boolean
        get() = isCacheInDiskDisabled
        set(value) { setCacheInDiskDisabled(value) }
}
