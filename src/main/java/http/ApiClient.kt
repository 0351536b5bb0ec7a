package http

import app.config.AppConfig
import config2.NetworkConfig
import json.JsonUtil
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.IOException
import java.lang.reflect.Type

/**
 * Posts a JSON body to the app's server and reads the JSON envelope into the given type. The call
 * runs on subscribe; RxSchedulers moves it off the main thread.
 */
object ApiClient {

    private val JSON_TYPE: MediaType? = MediaType.parse("application/json; charset=utf-8")

    /** Used only when App has not set up the shared client. */
    private val fallbackClient: OkHttpClient by lazy { OkHttpClient() }

    /** R is the Response type the caller declares, nullable or not, as INetworkApi's methods do. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <R : kd.d<*>?> request(url: String, type: Type, body: String): cl.b_2<R> =
        cl.b_2.wrap(io.reactivex.Observable.create<R> { emitter ->
            // as Retrofit's call adapter: a subscription already disposed (a page's lifecycle ended) sends nothing
            if (emitter.isDisposed) return@create
            try {
                val response = execute<Any?>(url, type, body)
                emitter.onNext(response as R)
                emitter.onComplete()
            } catch (e: Throwable) {
                emitter.tryOnError(e)
            }
        })

    @JvmStatic
    fun <T> request(url: String, clazz: Class<T>, body: String): cl.b_2<kd.d<T>> =
        request<kd.d<T>>(url, clazz as Type, body)

    /** The blocking call: HTTP errors and unreadable answers throw. */
    @JvmStatic
    fun <T> execute(url: String, type: Type, body: String): kd.d<T> {
        val client: OkHttpClient = NetworkConfig.Holder.instance.okHttpClient ?: fallbackClient
        val request = Request.Builder()
            .url(AppConfig.ConfigHolder.config.resolveUrl(url))
            .post(RequestBody.create(JSON_TYPE, body))
            .build()
        client.newCall(request).execute().use { raw ->
            if (!raw.isSuccessful) {
                throw IOException("HTTP " + raw.code() + " " + raw.message())
            }
            val text = raw.body()?.string().orEmpty()
            val value: T = JsonUtil.gson.fromJson<T>(text, type)
                ?: throw IOException("Empty answer from " + request.url())
            return kd.d.success(value, raw)
        }
    }
}
