/*
 * Parent account data as returned by the server, covering the parent, the auditing teacher and the
 * child. The fields declared String? start null and stay null unless the reply sets them.
 */
package com.dalnevia.parent.model.mine

/**
 * 家长账户信息 (/parent/findInfo).
 */
class Account {
    var parentId: Long = 0
    var babyRealName: String = ""
    var nickName: String = ""
    var headUrl: String = ""
    var mobile: String? = null
    //审核教师
    var auditTeacherName: String = ""
    var auditTeacherNickName: String = ""
    var auditTeacherHeadUrl: String = ""
    //学生信息
    var realName: String? = null
    var campusName: String? = null
    var className: String? = null
    var admissionTime: String? = null
    var babyBirthday: String? = null
    var sex: Int = 0
    var babyMonth: String = ""
    var babyMonthDay: String = ""
}
