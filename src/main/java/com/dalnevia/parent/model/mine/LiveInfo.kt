/*
 * Holds a cover image URL, normalized to an empty string, and an id for a live item.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class LiveInfo {
    var coverImg: String = ""
        get() {return if (TextUtils.isEmpty(field)) "" else field}
    var id: Int = 0
}
