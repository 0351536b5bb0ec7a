// Stand-in for Alipay's APayEntranceActivity (shadows the served com.alipay.sdk 15.8.40 class so that its shrunk
// nested result callback a_2 exists): the entrance closes at once, as no Alipay app is reachable.
package com.alipay.sdk.app

import android.app.Activity
import android.os.Bundle

open class APayEntranceActivity : Activity() {

    /** Receives the cashier's result string. */
    interface a_2 {
        fun a(result: String?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
