/*
 * Holds the result of a WeChat pre-order as strings: app and merchant ids, the prepay id, nonce,
 * timestamp, sign and an order number. Its property names are all lower case, unlike those in
 * WeChatPayInfoBean, so the two types cannot be matched by property name.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class WechatPreOrderVo {
    /**
     * APPID
     */
    var appid: String = ""
        get() {
            // TextUtils.isEmpty treats null and "" alike, so callers always get a non-null string.
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * Merchant number
     */
    var partnerid: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * prepaid order id
     */
    var prepayid: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * random string
     */
    var noncestr: String = ""
        get() {
            return if (TextUtils.isEmpty(field)) "" else field
        }

    /**
     * Timestamp
     */
    var timestamp: String = ""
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
     * out order number
     */
    var outOrderNo: String = ""
        get() {
            // outOrderNo has no counterpart in WeChatPayInfoBean and is read with the same empty
            // fallback.
            return if (TextUtils.isEmpty(field)) "" else field
        }
}
