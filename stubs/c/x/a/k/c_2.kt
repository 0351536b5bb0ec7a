// Stand-in for OkGo's HttpParams (shrunk name c.x.a.k.c_2): request parameters in the order put, as OkGo keeps them (urlParamsMap: key -> values); c = Float, d = Int, e = Long, g = String put a value in place of the key's earlier ones; null values are left out.
package c.x.a.k

import okhttp3.FormBody
import okhttp3.HttpUrl

class c_2 {
    /** the parameters, in the order they were put */
    @JvmField
    val urlParamsMap: LinkedHashMap<String, MutableList<String>> = LinkedHashMap()

    fun c(key: String, value: Float) = put(key, value.toString())

    fun d(key: String, value: Int) = put(key, value.toString())

    fun e(key: String, value: Long) = put(key, value.toString())

    fun g(key: String, value: String?) = put(key, value)

    fun put(key: String, value: String?) {
        if (value == null) return
        urlParamsMap[key] = mutableListOf(value)
    }

    fun isEmpty(): Boolean = urlParamsMap.isEmpty()

    /** [url] with the parameters added as its query */
    fun appendTo(url: String): String {
        if (urlParamsMap.isEmpty()) return url
        val builder = HttpUrl.parse(url)?.newBuilder() ?: return url
        for ((k, values) in urlParamsMap) values.forEach { builder.addQueryParameter(k, it) }
        return builder.build().toString()
    }

    /** the parameters as a form body */
    fun toFormBody(): FormBody {
        val builder = FormBody.Builder()
        for ((k, values) in urlParamsMap) values.forEach { builder.add(k, it) }
        return builder.build()
    }

    override fun toString(): String = urlParamsMap.toString()
}
