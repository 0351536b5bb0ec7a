/*
 * Saves the displayed image to a photo file named from the viewer's fileName plus ".gif" or
 * ".png". It does nothing until the viewer holds image attributes. If the file already exists, it
 * only shows the success toast. A GIF goes through the disk cache, or through a download request
 * if the cache has no entry, to GifSaveCallback; any other image is loaded through Sketch and
 * passed to ImageSaveCallback.
 */
package account.media

import android.text.TextUtils
import app.util.AppUtils
import app.util.ToastUtils2
import com.dalnevia.parent.R
import com.dalnevia.parent.sketch.Sketch
import gi.p_2
import gi.s_2
import gi.u_2
import ji.o_2

internal class SaveImageAction(val viewer: ImageViewerFragment2) : () -> Unit {

    override fun invoke() {
        val imageAttrs = viewer.imageAttrs
        if (imageAttrs != null) {
            // A null c counts as empty; the match ignores case, so any value containing "GIF"
            // selects ".gif".
            val isGif = (imageAttrs.c ?: "").contains("gif", true)
            val fileType = if (isGif) ".gif" else ".png"
            // For example, fileName "abc" and a GIF give "abc.gif".
            val imageFileName = viewer.fileName + fileType

            val photoFile = AppUtils.getPhotoFile(viewer.B2(), imageFileName)
            // An existing file counts as already saved, so no request is made.
            if (photoFile.exists()) {
                ToastUtils2.showToast(R.string.download_picture_success)
            } else if (isGif) {
                // Serves the GIF from the disk cache when present, otherwise submits a download request
                val sketch = Sketch.c(viewer.S2())
                val uri = viewer.imageUrl
                val listener = GifSaveCallback(viewer, photoFile)
                var key: String? = null
                val options = gi.l_2()
                val uriModel = o_2.e(sketch, uri)
                val noSupport = p_2.URI_NO_SUPPORT
                val valid: Boolean
                // An empty URI is reported to the listener as URI_INVALID, and no cache lookup or
                // request follows.
                if (TextUtils.isEmpty(uri)) {
                    wh.d.d("DownloadHelper", "Uri is empty")
                    gi.c_2.b(listener, p_2.URI_INVALID, false)
                    valid = false
                } else if (uriModel == null) {
                    wh.d.e("DownloadHelper", "Not support uri. %s", uri)
                    gi.c_2.b(listener, noSupport, false)
                    valid = false
                } else if (uriModel.d()) {
                    key = ki.i_2.x(uri, uriModel, "")
                    valid = true
                } else {
                    wh.d.e("DownloadHelper", "Only support http ot https. %s", uri)
                    gi.c_2.b(listener, noSupport, false)
                    valid = false
                }
                if (valid) {
                    var needDownload = true
                    // The disk cache is checked only when options.a is false.
                    if (!options.a) {
                        val diskCache = sketch.a.d
                        // uriModel cannot be null here, because valid is true only in the branch
                        // where it was non-null.
                        val cacheKey = uriModel!!.b(uri)
                        val entry = (diskCache as xh.e_2).d(cacheKey)
                        if (entry != null) {
                            // Logs only when the log level check passes; it does not change the
                            // flow.
                            if (wh.d.h(65538)) {
                                wh.d.c("DownloadHelper", "Download image completed. %s", key)
                            }
                            // A cache hit goes straight to the listener, marked DISK_CACHE, and
                            // skips the download.
                            listener.n0(gi.o_2(entry, u_2.DISK_CACHE))
                            needDownload = false
                        }
                    }
                    if (needDownload) {
                        // The listener is notified before the request is built and dispatched.
                        gi.c_2.c(listener, false)
                        val request = s_2(sketch, uri, uriModel, key, options, listener, null)
                        // k is cleared before y() submits the request.
                        request.k = false
                        if (wh.d.h(65538)) {
                            wh.d.c("DownloadHelper", "Run dispatch submitted. %s", key)
                        }
                        request.y()
                    }
                }
            } else {
                // Non-GIF images take the normal load path, with the callback writing photoFile.
                Sketch.c(viewer.S2())
                        .b(viewer.imageUrl, ImageSaveCallback(viewer, photoFile))
                        .a()
            }
        }
    }
}
