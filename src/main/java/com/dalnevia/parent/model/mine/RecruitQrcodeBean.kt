/*
 * Holds a code string, read back as empty when null, and a long user id.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class RecruitQrcodeBean {
    var qrCode = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var userId = 0L
}
