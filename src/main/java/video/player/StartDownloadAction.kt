/*
 * Builds an ld.b_2 file request for the fragment's mUrl, sets its d_3 and f fields, then passes a
 * VideoDownloadCallback to b.
 */
package video.player

import java.io.File

class StartDownloadAction(private val fragment: VideoPlayerFragment) : () -> Unit {
        override fun invoke() {
            val videoUrl = fragment.mUrl
            val mRequest = ld.b_2<File>(videoUrl)
            mRequest.d_3 = fragment
            mRequest.f = 2
            val context = fragment.requireContext()
            mRequest.b(VideoDownloadCallback(fragment,context))
        }
    }
