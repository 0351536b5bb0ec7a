// Stand-in for GSYVideoPlayer's GSYVideoManager (shrunk name zb.h: j = instance, k = releaseAllVideos).
package zb

import com.shuyu.gsyvideoplayer.GSYVideoManager

class h private constructor() {
    companion object {
        @JvmStatic
        fun j(): GSYVideoManager = GSYVideoManager.instance()

        @JvmStatic
        fun k() = GSYVideoManager.releaseAllVideos()
    }
}
