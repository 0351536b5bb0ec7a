/*
 * Describes one entry in a daily feed of teacher evaluations for a child: ids, read count, text,
 * teacher names, creation time, readers, cover image and a list of NorvaRixImageBean attachments.
 * The guarded String getters return an empty string for null or empty values. The attachment list
 * starts empty but may be set to null, and it carries a b_2 annotation with the key
 * "evaluateAttachs".
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

import java.util.ArrayList

import k9.b_2

//使用list收集，所以初始化为空的list即可；
class DailyNewDynamicBean {
    //宝宝id
    var babyId: Int = 0
    //评价id
    var evaluateId: Int = 0
    //阅读数量
    var readCount:Int = 0
    //评价内容
    var content: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //老师昵称
    var teacherNickName: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //创建时间
    var createTime: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //老师名字
    var teacherRealName: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //已读家长
    var readParets: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //封面图片地址
    var coverUrl: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    //附件列表
    @b_2("evaluateAttachs")
    var attachList: ArrayList<NorvaRixImageBean>? = arrayListOf()
    var test: String = ""
}
