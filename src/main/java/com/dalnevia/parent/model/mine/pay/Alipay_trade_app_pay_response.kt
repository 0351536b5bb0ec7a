/*
 * Mutable holder for the fields inside an Alipay app-pay trade response; all ten fields are
 * nullable Strings that start as null.
 */
package com.dalnevia.parent.model.mine.pay

class Alipay_trade_app_pay_response {

    var code: String? = null
    var msg: String? = null
    var app_id: String? = null
    var auth_app_id: String? = null
    var charset: String? = null
    var timestamp: String? = null
    var total_amount: String? = null
    var trade_no: String? = null
    var seller_id: String? = null
    var out_trade_no: String? = null


}
