package app.network.params

import android.content.Context
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.text.TextUtils

class VideoThumbnailFetcher : ji.a_2() {

    override fun h(context: Context, uri: String): Any {
        // The thumbnail is made from the path without the scheme; the !! throws when the platform
        // returns no bitmap.
        return ThumbnailUtils.createVideoThumbnail(stripThumbnailPrefix(uri), MediaStore.Images.Thumbnails.MINI_KIND)!!
    }

    override fun f(uri: String): Boolean {
        return !TextUtils.isEmpty(uri) && uri.startsWith("video.thumbnail://")
    }

    override fun b(uri: String): String {
        return ki.i_2.i(uri, stripThumbnailPrefix(uri))
    }

    fun stripThumbnailPrefix(uri: String): String {
        return if (f(uri))
            // drop the "video.thumbnail://" prefix
            uri.substring(18)
        else
            uri
    }

}
