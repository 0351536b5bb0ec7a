/*
 * Holds one account purchase order: buyer, institution and campus names, order and third-party
 * order numbers, price, payment status and method, and a validity window. Every String property
 * shares one getter that turns a null or empty backing value into an empty string, so readers
 * never get null. The Int codes default to 0 and are not checked.
 */
package com.dalnevia.parent.model.mine

import android.text.TextUtils
import java.math.BigDecimal

class AccountOrderBean {

    /**
     * TextUtils.isEmpty is true for null as well as for length zero, so this getter returns "" in
     * both cases and the stored value otherwise. The other String properties below repeat the same
     * pattern.
     */
    var accountName: String = ""                    //用户名
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var accountPayType: Int = 0                     //账号付费类型
    var accountPayTypeName: String = ""             //购买记录类型
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var insName: String = ""                        //机构名称
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var campusName: String = ""                     //校区
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var outOrderNo: String = ""                     //第三方订单号
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var orderName: String = ""                      //订单标题
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var orderNo: String = ""                        //订单号
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    /**
     * Held as BigDecimal so the amount keeps exact decimal digits, e.g. 0.1 stays 0.1 rather than
     * becoming a binary approximation. It starts at zero.
     */
    var operationAmount: BigDecimal = BigDecimal(0)     //购买价格
    var createTime: String = ""                         //订单创建时间
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var outOrderType: Int = 0                           //第三方订单类型
    var payStatus: Int = 0                              //支付状态
    var payMethod: String = ""                          //支付方式
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    /**
     * The validity bounds are plain strings; nothing here parses them or checks that the start
     * comes before the end.
     */
    var validStartTime: String = ""                     //有效期开始时间
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
    var validEndTime: String = ""                       //有效期结束时间
        get() {
            return if (TextUtils.isEmpty(field))
                ""
            else
                field
        }
}
