/*
 * Single string field, read back as empty when the stored value is null.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class SelectHealthyJsonBean {
    var healthDate = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
}
