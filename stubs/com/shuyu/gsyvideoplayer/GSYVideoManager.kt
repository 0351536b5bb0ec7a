// Stand-in for GSYVideoPlayer's GSYVideoManager (not served): keeps the player now playing; d() = that player
// (its b()/e() pause and resume).
package com.shuyu.gsyvideoplayer

import lc.a_2

class GSYVideoManager private constructor() {

    private var listener: a_2? = null

    fun setListener(player: a_2?) {
        if (listener !== player) listener?.d()
        listener = player
    }

    fun listener(): a_2? = listener

    fun d(): a_2? = listener

    companion object {
        private val INSTANCE = GSYVideoManager()

        @JvmStatic
        fun instance(): GSYVideoManager = INSTANCE

        @JvmStatic
        fun releaseAllVideos() {
            INSTANCE.listener?.d()
            INSTANCE.listener = null
        }

        @JvmStatic
        fun onPause() { INSTANCE.listener?.onVideoPause() }

        @JvmStatic
        fun onResume() { INSTANCE.listener?.onVideoResume() }
    }
}
