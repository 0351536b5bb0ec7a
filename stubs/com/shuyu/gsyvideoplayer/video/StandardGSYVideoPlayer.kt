// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served): the player in kc.a_2 (its shrunk name).
package com.shuyu.gsyvideoplayer.video

typealias StandardGSYVideoPlayer = kc.a_2
