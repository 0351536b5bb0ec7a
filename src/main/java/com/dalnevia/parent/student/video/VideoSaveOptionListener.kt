/*
 * Option index 0, the only menu item, starts an uncached GET of the fragment's URL, tagged with
 * the fragment and handled by VideoDownloadCallback.
 */
package com.dalnevia.parent.student.video

import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import java.io.File

internal class VideoSaveOptionListener(private val fragment: VideoPlayerFragment) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        if (p1 == 0) {
            OkGo.get<File>(fragment.mUrl).tag(fragment).cacheMode(CacheMode.NO_CACHE)
                .execute(VideoDownloadCallback(fragment))
        }
    }
}
