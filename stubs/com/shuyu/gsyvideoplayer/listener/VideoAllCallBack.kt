// Stand-in for GSYVideoPlayer's VideoAllCallBack (not served): the player's playback callbacks.
package com.shuyu.gsyvideoplayer.listener

interface VideoAllCallBack {
    fun onStartPrepared(url: String?, vararg objects: Any?)
    fun onPrepared(url: String?, vararg objects: Any?)
    fun onAutoComplete(url: String?, vararg objects: Any?)
    fun onPlayError(url: String?, vararg objects: Any?)
}
