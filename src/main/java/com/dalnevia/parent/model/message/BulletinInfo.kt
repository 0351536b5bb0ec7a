/*
 * Holds one bulletin's id, title, content, update time and status, with status starting at 2. The
 * string getters return an empty string in place of null.
 */
package com.dalnevia.parent.model.message

import android.text.TextUtils

class BulletinInfo {

    var bulletinId: Int = 0

    var title: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    var content: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    var updateTime: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    var status: Int = 2

}
