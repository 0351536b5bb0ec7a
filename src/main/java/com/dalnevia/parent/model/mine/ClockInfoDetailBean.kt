/*
 * Holds one clock-in record: a type number, a float temperature, and text fields.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class ClockInfoDetailBean {
    var type = 0
    var temperature = 0f
    /**
     * TextUtils.isEmpty is true for null as well as "", so these getters never hand back null.
     */
    var campusName: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var createTime: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var clazzName: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var babyRealName: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var faceImage: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
}
