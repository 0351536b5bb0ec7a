// Stand-in for GSYVideoPlayer's GSYSampleCallBack (not served): an empty VideoAllCallBack to override from;
// shrunk i/g = onPrepared.
package com.shuyu.gsyvideoplayer.listener

open class GSYSampleCallBack : VideoAllCallBack {
    override fun onStartPrepared(url: String?, vararg objects: Any?) {}
    override fun onPrepared(url: String?, vararg objects: Any?) {
        i(url, *objects)
        g(url, *objects)
    }
    override fun onAutoComplete(url: String?, vararg objects: Any?) {}
    override fun onPlayError(url: String?, vararg objects: Any?) {}

    open fun i(url: String?, vararg objects: Any?) {}
    open fun g(url: String?, vararg objects: Any?) {}
}
