/*
 * Holds an Alipay app-pay response plus its signature and sign type.
 */
package com.dalnevia.parent.model.mine.pay

class AlipayResult {

    var alipay_trade_app_pay_response: Alipay_trade_app_pay_response? = null
    var sign: String? = null
    var sign_type: String? = null


}
