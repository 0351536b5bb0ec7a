// Stand-in for Alipay's PayTask (shadows the served com.alipay.sdk 15.8.40 class, which would hand the order to the
// Alipay app or its web cashier): no payment service is reachable here, so every payment answers unpaid
// (resultStatus 6001, the user left without paying). Only test code may set resultForTests to answer otherwise.
package com.alipay.sdk.app

import android.app.Activity

open class PayTask(private val activity: Activity?) {

    /** Pays the order and returns the cashier's result map (resultStatus, result, memo). */
    open fun payV2(orderInfo: String?, showPayLoading: Boolean): Map<String, String> {
        resultForTests?.let { return HashMap(it) }
        return hashMapOf(
            "resultStatus" to UNPAID_STATUS,
            "result" to "",
            "memo" to ""
        )
    }

    /** The older call: the same answer as payV2 in the cashier's string form. */
    open fun pay(orderInfo: String?, showPayLoading: Boolean): String {
        val map = payV2(orderInfo, showPayLoading)
        return "resultStatus={" + map["resultStatus"] + "};memo={" + map["memo"] + "};result={" + map["result"] + "}"
    }

    open fun getVersion(): String = "15.8.40"

    companion object {
        /** Status the cashier gives when the user leaves without paying. */
        const val UNPAID_STATUS = "6001"

        /** Set only by tests: the map payV2 answers instead of unpaid. Main code never sets it. */
        @JvmStatic
        @Volatile
        var resultForTests: Map<String, String>? = null
    }
}
