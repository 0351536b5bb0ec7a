/*
 * A selectable disease entry with name, code, description and checked flag; null text reads as
 * empty.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class DiseaseItemBean {
    var name = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var code = 0
    var desc = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
    var isCheck = false
}
