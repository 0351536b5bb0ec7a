// Stand-in for OkGo's com.lzy.okgo.model.Response under its shrunk name kd.d: a = body, b = exception; also the real accessors body(), code(), exception.
package kd

open class d<T>(@JvmField var a: T) {
    /** The failure, null on success. */
    @JvmField
    var b: Throwable? = null

    /** The HTTP status, 0 when no response arrived. */
    @JvmField
    var status: Int = 0

    @JvmField
    var rawResponse: okhttp3.Response? = null

    val body: T
        get() = a

    val exception: Throwable?
        @JvmName("exceptionValue") get() = b

    fun body(): T = a

    fun getException(): Throwable? = b

    fun code(): Int = status

    fun isSuccessful(): Boolean = b == null

    override fun toString(): String = "Response(code=$status, body=$a, exception=$b)"

    companion object {
        @JvmStatic
        fun <T> success(body: T, raw: okhttp3.Response?): d<T> = d(body).apply {
            rawResponse = raw
            status = raw?.code() ?: 200
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> error(e: Throwable, raw: okhttp3.Response?): d<T> = d<T>(null as T).apply {
            b = e
            rawResponse = raw
            status = raw?.code() ?: 0
        }
    }
}
