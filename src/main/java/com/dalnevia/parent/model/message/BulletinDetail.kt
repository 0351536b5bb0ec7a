/*
 * Holds one bulletin's title, content and creation time. Each getter returns an empty string when
 * the stored value is null or empty.
 */
package com.dalnevia.parent.model.message

import android.text.TextUtils

class BulletinDetail {

    var title: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    var content: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    var createTime: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

}
