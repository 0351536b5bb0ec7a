// Stand-in for an Alipay PayTask-internal launch record (shrunk name app.pay.f_2): a = activity, f = biz context,
// h = result string.
package app.pay

import android.app.Activity

open class f_2(@JvmField var a: Activity?, @JvmField var f: h3.a_2?) {
    @JvmField var h: String? = null
}
