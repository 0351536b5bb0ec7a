/*
 * Holds one daily attendance record: ids, a count, a temperature and two time strings whose
 * getters return an empty string when nothing is stored.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

/**
 * 日常考勤
 */
class NormalAttenceBean {
    var babyId:Int = 0
    var createTime:String =""
        get() {
            if (TextUtils.isEmpty(field)) {
                return ""
            }
            return field
        }
    var creator:Int = 0
    var id:Int = 0
    var number:Int = 0
    var temperature = 0f
    var updateTime:String =""
        get() {
            if (TextUtils.isEmpty(field)) {
                return ""
            }
            return field
        }
}
