package com.dalnevia.parent.model.mine

//每日评价详情入参
class NorvaRixDetailJsonBean {
    //每日评价id
    var evaluateId: Int = 0
}
