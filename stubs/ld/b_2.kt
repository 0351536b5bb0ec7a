// Stand-in for OkGo's com.lzy.okgo.request.GetRequest under its shrunk name ld.b_2: d_3 = tag, f = cache mode, b(callback) = execute(callback).
package ld

import com.lzy.okgo.callback.Callback
import okhttp3.Request

open class b_2<T>(url: String) : md.e_2<T, b_2<T>>(url) {
    @JvmField
    var d_3: Any? = null

    @JvmField
    var f: Int = 0

    override fun buildRequest(builder: Request.Builder): Request {
        if (tag == null) tag = d_3
        return builder.get().tag(tag).build()
    }

    fun b(callback: Callback<T>) = execute(callback)
}
