// Stand-in for GSYVideoPlayer's GSYVideoManager under its second shrunk name c.e0.a.c_2 (Y = releaseAllVideos).
package c.e0.a

import com.shuyu.gsyvideoplayer.GSYVideoManager

class c_2 private constructor() {
    companion object {
        @JvmStatic
        fun Y() = GSYVideoManager.releaseAllVideos()
    }
}
