/*
 * Holds a login result: token, parent id, user name, cid, role, password tag, and the list of
 * WelvaLixVo entries, which starts empty. Its String getters return an empty string in place of
 * null.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class ParentLoginVo {
    var token: String = ""
        get() { return if (TextUtils.isEmpty(field)) "" else field}
    var parentId: Long = 0
    var userName: String = ""
        get() { return if (TextUtils.isEmpty(field)) "" else field}
    var cid: String = ""
        get() { return if (TextUtils.isEmpty(field)) "" else field}
    var parentRole: Int = 0
    var passwordTag: Int = 0
    var welvaLixVoList: List<WelvaLixVo> = ArrayList()
}
