/*
 * Holds a pre-order result for Alipay: the third-party order number and the order string, each
 * read back as an empty string when null or empty.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils

class AlipayPreOrderVo {

    var outOrderNo: String = ""         //第三方订单号
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var order: String = ""              //订单字符串
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
}
