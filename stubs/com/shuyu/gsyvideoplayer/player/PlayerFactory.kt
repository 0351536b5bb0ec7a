// Stand-in for GSYVideoPlayer's PlayerFactory (not served): the chosen player manager class; playback here always
// goes through ExoPlayer.
package com.shuyu.gsyvideoplayer.player

object PlayerFactory {
    @JvmStatic
    var playManager: Class<*>? = null
        private set

    @JvmStatic
    fun setPlayManager(manager: Class<*>?) { playManager = manager }
}
