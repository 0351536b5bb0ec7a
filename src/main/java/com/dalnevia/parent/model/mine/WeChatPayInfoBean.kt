/*
 * Holds the values of one WeChat payment request, all as strings. The timestamp is kept as text,
 * not as a number. Each getter returns "" when its backing value is empty or null, so a missing
 * value reads as an empty string rather than failing.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class WeChatPayInfoBean {
    /**
     * package
     */
    var pkg: String = ""
        get() {
            // The property is called pkg because package is a reserved word in Kotlin.
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * APPID
     */
    var appId: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * sign
     */
    var sign: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * sign type
     */
    var signType: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * partner ID
     */
    var partnerId: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * pre-order id
     */
    var prepayId: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * random string
     */
    var nonceStr: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * Timestamp
     */
    var timestamp: String = ""
        get() {
            // Returns the timestamp unchanged, with no parsing, so its format is whatever was
            // stored.
            return if (TextUtils.isEmpty(field)) "" else field
        }
}
