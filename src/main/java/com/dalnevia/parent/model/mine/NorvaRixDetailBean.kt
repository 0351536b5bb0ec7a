package com.dalnevia.parent.model.mine

import android.text.TextUtils

//使用list收集，所以初始化为空的list即可；
class NorvaRixDetailBean {
    //宝宝昵称
    var babyNickName = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //宝宝真实姓名
    var babyRealName: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //评论内容
    var content: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //睡眠情况
    var sleep: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //用餐
    var havingDinner: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //健康状态
    var healthStatus: Int = 0
    //结束睡眠时间
    var endSleepTime: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //排便
    var defecation: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //老师昵称
    var teacherNickName: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //创建时间
    var createTime: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //封面图片地址
    var coverUrl: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //体温列表
    var thermographyList: List<ThermographyItemBean>? = emptyList()
    //老师名字
    var teacherRealName: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //饮水
    var drinkingWater: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //是否点赞
    var isPraise: Boolean = false
    //宝宝Id
    var babyId: Int = 0
    //点赞数
    var praiseCount: Int = 0
    //评论List
    var replyList: List<ReplyComment>? = emptyList()
    //宝宝头像
    var babyHeadUrl: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //开始睡眠时间
    var startSleepTime: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //评价id
    var evaluateId: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //附件列表
    var attachList: List<NorvaRixImageBean>? = emptyList()
    //阅读数量
    var readCount = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
}
