// Stand-in for GSYVideoPlayer's GSYStateUiListener (not served): the interface in lc.d (its shrunk name).
package com.shuyu.gsyvideoplayer.listener

typealias GSYStateUiListener = lc.d
