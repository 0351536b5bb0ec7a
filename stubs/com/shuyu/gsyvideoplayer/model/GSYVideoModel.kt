// Stand-in for GSYVideoPlayer's GSYVideoModel (not served): the model in cc.b_2 (its shrunk name).
package com.shuyu.gsyvideoplayer.model

typealias GSYVideoModel = cc.b_2
