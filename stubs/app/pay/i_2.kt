// Stand-in for Alipay's SDK event log (shrunk name app.pay.i_2): h = record an event to the log.
package app.pay

import android.app.Activity
import android.util.Log

object i_2 {
    @JvmStatic
    fun h(tag: String?, event: String?, activity: Activity?, biz: h3.a_2?) {
        Log.i(tag ?: "alipaySdk", "$event ${activity?.javaClass?.simpleName ?: ""}")
    }
}
