package com.dalnevia.parent.model.mine

//每日评价列表入参
class NorvaRixJsonBean {
    //当前页
    var pageNo: Int = 0
    //页大小
    var pageSize: Int = 0
}
