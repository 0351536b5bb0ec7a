package com.dalnevia.parent.common.media

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.app.base.lib.AppContext
import java.io.File
import java.security.MessageDigest

/** Files made from picked media. */
object MediaFileUtils {
    /**
     * A cover picture (the first frame, JPEG in the cache) of the video at [path]; made once per
     * video. The video's own path when no frame can be read.
     */
    @JvmStatic
    fun getVideoCoverPath(path: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(path.toByteArray())
            .joinToString("") { String.format("%02x", it.toInt() and 0xff) }
        val cover = File(AppContext.get().cacheDir, "video_cover_$digest.jpg")
        if (cover.exists()) return cover.absolutePath
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            val frame = retriever.frameAtTime ?: return path
            cover.outputStream().use { frame.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            cover.absolutePath
        } catch (e: Exception) {
            path
        } finally {
            retriever.release()
        }
    }
}
