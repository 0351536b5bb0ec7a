/*
 * Mutable holder with the same text fields and getters as the external task holder, but with a
 * float dose and an integer time type where that one has an interval. Text getters turn null or
 * empty values into an empty string.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class PushOralTaskBean {
    var content = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var taskTime = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var attachList = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var useRemark = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var useType = 0
    var useNum = 0
    var useDose = 0f
    var useTimeType = 0
    var teacherId = 0
}
