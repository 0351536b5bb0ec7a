// Stand-in for OkGo's com.lzy.okgo.model.HttpParams under the shrunk name c.x.a.k.c_2: c/d/e/g = put(key, value) overloads.
package c.x.a.k

class c_2 {
    @JvmField
    val urlParamsMap = LinkedHashMap<String, MutableList<String>>()

    fun put(key: String, value: Any?) {
        if (value == null) return
        urlParamsMap.getOrPut(key) { ArrayList() }.add(value.toString())
    }

    fun c(key: String, value: Any?) = put(key, value)

    fun d(key: String, value: Any?) = put(key, value)

    fun e(key: String, value: Any?) = put(key, value)

    fun g(key: String, value: Any?) = put(key, value)

    override fun toString(): String = urlParamsMap.toString()
}
