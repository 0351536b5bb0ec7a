package com.dalnevia.parent.model.mine

//删除人脸数据入参
class DeleteFaceDataJsonBean {
    //key值
    var key: String = ""
}
