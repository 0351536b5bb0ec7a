/*
 * Describes one user guide entry: its cover and content URLs, timestamps, sort position and a
 * deleted flag. Each string property reads as "" when its backing value is empty or null, so
 * callers can use it without null checks.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

/**
 * description： user guide
 */
class UserGuide {
    /**
     * id
     */
    var id = 0

    /**
     * Name
     */
    var name: String = ""
        get() {
            // TextUtils.isEmpty is true for null and "", so a null backing value is never
            // returned.
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * cover graph
     */
    var coverUrl: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * content url
     */
    var contentUrl: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * create time
     */
    var createTime: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * update time
     */
    var updateTime: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * sort order
     */
    var sort = 0

    /**
     * whether deleted
     */
    var isDeleted = false
}
