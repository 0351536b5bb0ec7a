/*
 * Holds three password strings, each read back as empty when null, plus an integer type that
 * defaults to zero.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class RevisePasswordJsonBean {
    var oldPassword = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var password = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var confirmPassword = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var type = 0
}
