// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (not served): the player in lc.a_2 (its shrunk name).
package com.shuyu.gsyvideoplayer.video.base

typealias GSYBaseVideoPlayer = lc.a_2
