// Stand-in for Alipay's BizContext (shrunk name h3.a_2): c = context, g = result delivered, h = activity created.
package h3

import android.content.Context

open class a_2(@JvmField var c: Context?) {
    @JvmField var g: Boolean = false
    @JvmField var h: Boolean = false
}
