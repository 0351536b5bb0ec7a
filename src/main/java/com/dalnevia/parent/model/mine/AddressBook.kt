/*
 * Plain holder for one teacher's contact data, with every field defaulting to zero or empty.
 */
package com.dalnevia.parent.model.mine

/**
 * 通讯录中的一位教师.
 */
class AddressBook {
    var teacherId: Int = 0
    var teacherRealName: String = ""
    var teacherNickName: String = ""
    var teacherHeadUrl: String = ""
    var mobile: String = ""
}
