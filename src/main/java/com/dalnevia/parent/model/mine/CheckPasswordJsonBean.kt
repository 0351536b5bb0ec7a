/*
 * Pairs a type number with an old password whose getter turns a null or empty value into "".
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class CheckPasswordJsonBean {
    var type = 0
    var oldPassword = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
}
