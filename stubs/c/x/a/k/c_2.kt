// Stand-in for OkGo's HttpParams (shrunk name c.x.a.k.c_2): request parameters in the order put, one value per key (c = Float, d = Int, e = Long, g = String); null values are left out.
package c.x.a.k

import okhttp3.FormBody
import okhttp3.HttpUrl

class c_2 {
    /** the parameters, in the order they were put */
    @JvmField
    val urlParamsMap: LinkedHashMap<String, String> = LinkedHashMap()

    fun c(key: String, value: Float) = put(key, value.toString())

    fun d(key: String, value: Int) = put(key, value.toString())

    fun e(key: String, value: Long) = put(key, value.toString())

    fun g(key: String, value: String?) = put(key, value)

    fun put(key: String, value: String?) {
        if (value == null) return
        urlParamsMap[key] = value
    }

    fun isEmpty(): Boolean = urlParamsMap.isEmpty()

    /** [url] with the parameters added as its query */
    fun appendTo(url: String): String {
        if (urlParamsMap.isEmpty()) return url
        val parsed = HttpUrl.parse(url) ?: return url
        val builder = parsed.newBuilder()
        for ((k, v) in urlParamsMap) builder.addQueryParameter(k, v)
        return builder.build().toString()
    }

    /** the parameters as a form body */
    fun toFormBody(): FormBody {
        val builder = FormBody.Builder()
        for ((k, v) in urlParamsMap) builder.add(k, v)
        return builder.build()
    }

    /** the parameters as a map of strings (e.g. for a JSON body) */
    fun toMap(): Map<String, String> = LinkedHashMap(urlParamsMap)

    override fun toString(): String = urlParamsMap.toString()
}
