package com.dalnevia.parent.pay.alipay

/** The answer of an Alipay payment (the map payV2 returns); resultStatus "9000" means paid. */
class PayResult(raw: Map<String, String>?) {
    val resultStatus: String? = raw?.get("resultStatus")
}
