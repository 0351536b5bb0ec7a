/*
 * Mutable holder of four text fields and four numeric fields. Each text getter returns an empty
 * string when the stored value is null or empty.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class PushExternalTaskBean {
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
    var useIntervalTime = 0f
    var teacherId = 0
}
