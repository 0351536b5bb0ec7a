package com.dalnevia.parent.model.mine

//动态列表入参
class DynamicCircleJsonBean {
    //当前页
    var pageNum: Int = 0
    //页大小
    var pageSize: Int = 0
}
