/*
 * Holds one entry of ParentLoginVo.welvaLixVoList: institution, brand, campus and class names,
 * Long ids for institution, baby, parent, campus and class, plus the baby's names and status.
 * String getters return an empty string for null or empty values.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class WelvaLixVo {
    var insId: Long = 0
    var insName: String = ""
        get() { return if (TextUtils.isEmpty(field)) "" else field}
    var brandName: String = ""
        get() { return if (TextUtils.isEmpty(field)) "" else field}
    var campusName: String = ""
        get() { return if (TextUtils.isEmpty(field)) "" else field}
    var clazzName: String = ""
        get() { return if (TextUtils.isEmpty(field)) "" else field}
    var babyId: Long = 0
    var parentId: Long = 0
    var babyRealName: String = ""
        get() { return if (TextUtils.isEmpty(field)) "" else field}
    var babyNickName: String = ""
        get() { return if (TextUtils.isEmpty(field)) "" else field}
    var babyStatus: Int = 0
    var campusId: Long = 0
    var clazzId: Long = 0
    var index: Int = 0
    var checked: Boolean = false
}
