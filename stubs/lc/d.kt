// Stand-in for GSYVideoPlayer's GSYStateUiListener (not served; shrunk name lc.d, real name a typealias).
package lc

interface d {
    fun onStateChanged(state: Int)
}
