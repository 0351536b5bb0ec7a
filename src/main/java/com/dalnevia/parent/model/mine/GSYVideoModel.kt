/*
 * Pairs a video URL with its title, both empty by default.
 */
package com.dalnevia.parent.model.mine

class GSYVideoModel {
    //视频地址
    var videoUrl:String = ""
    //视频标题
    var videoTitle:String = ""
}
