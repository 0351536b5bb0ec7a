package http

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * An OkHttpClient made from a Builder of interceptors and timeouts.
 */
class HttpClient(builder: Builder) {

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
