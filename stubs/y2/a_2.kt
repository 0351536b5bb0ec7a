// Stand-in for Alipay's Base64 helper (shrunk name y2.a_2: c = decode).
package y2

import android.util.Base64

object a_2 {
    @JvmStatic
    fun c(text: String?): ByteArray = if (text == null) ByteArray(0) else Base64.decode(text, Base64.DEFAULT)
}
