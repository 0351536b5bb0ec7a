// Stand-in for Sketch's DownloadRequest (shrunk name gi.s_2): k = sync flag, y() = submit; submits through the
// served me.panpf.sketch download helper.
package gi

import me.panpf.sketch.request.DownloadListener
import me.panpf.sketch.request.DownloadOptions

class s_2(
    private val sketch: com.dalnevia.parent.sketch.Sketch,
    private val uri: String,
    private val uriModel: Any?,
    private val key: String?,
    private val options: DownloadOptions?,
    private val listener: Any?,
    private val progressListener: Any?
) {
    /** Run synchronously (unused by the served helper, which always dispatches). */
    @JvmField
    var k: Boolean = false

    fun y() {
        val helper = sketch.real.download(uri, listener as? DownloadListener)
        if (options?.isCacheInDiskDisabled == true) helper.disableCacheInDisk()
        helper.commit()
    }
}
