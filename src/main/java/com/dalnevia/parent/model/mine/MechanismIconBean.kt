/*
 * Holds an institution logo URL, which reads back as an empty string when unset, plus a watermark
 * flag.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

/**
 * 机构LOGO
 */
class MechanismIconBean {
    var insLogoUrl:String =""
        get() {
            if(TextUtils.isEmpty(field)){
                return ""
            }
            return field
        }
    var isWatermark:Boolean = false
}
