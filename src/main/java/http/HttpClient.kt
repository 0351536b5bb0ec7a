package http

import c.x.a.k.b_2
import c.x.a.k.c_2
import c.x.a.k.e_2
import com.common.android.lib.http.HttpHelper
import d.a.d_2
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * An OkHttpClient made from a Builder of interceptors and timeouts.
 */
class HttpClient(builder: Builder) {

    companion object {
        /** A GET whose fields go as query parameters; the answer is read with Gson into [type]. */
        @JvmStatic
        fun <T> get(url: String, type: Type, params: c_2? = null): d_2<e_2<T>> =
            HttpHelper.request(url = url, type = type, params = params, method = b_2.GET)

        /** A POST with [json] as the body; the answer is read with Gson into [type]. */
        @JvmStatic
        fun <T> post(url: String, type: Type, json: String?): d_2<e_2<T>> =
            HttpHelper.requestJson(url = url, type = type, json = json)
    }

    @JvmField
    val okHttpClient: OkHttpClient = builder.build()

    class Builder {
        @JvmField
        val interceptors: MutableList<Interceptor> = ArrayList()

        private val base = OkHttpClient.Builder()

        fun readTimeout(timeout: Long, unit: TimeUnit): Builder = apply { base.readTimeout(timeout, unit) }

        fun writeTimeout(timeout: Long, unit: TimeUnit): Builder = apply { base.writeTimeout(timeout, unit) }

        fun connectTimeout(timeout: Long, unit: TimeUnit): Builder = apply { base.connectTimeout(timeout, unit) }

        internal fun build(): OkHttpClient {
            for (interceptor in interceptors) base.addInterceptor(interceptor)
            return base.build()
        }
    }
}
