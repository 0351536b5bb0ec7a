/*
 * Holds a pay type, a watermark flag and a logo URL whose getter never yields null.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class InstitutionPrefixInfoBean {
    var payType: Int = 0
    var isWatermark: Boolean = false
    var insLogoUrl: String = ""
        get() { return if (TextUtils.isEmpty(field)) "" else field}
}
