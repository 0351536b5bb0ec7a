/*
 * Both entry points only describe the request. It is built, sent with OkHttp and parsed when the
 * returned stream is subscribed, on the subscriber's thread, since execute blocks. Every request
 * carries the account token and the device-type header, and all share one lazily built client.
 */
package com.common.android.lib.http

import core.app.base.lib.account.AccountManager
import c.x.a.k.b_2
import c.x.a.k.c_2
import c.x.a.k.e_2
import com.google.gson.Gson
import d.a.d_2
import io.reactivex.Observable
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * One backend call as an observable: the fields of [c_2] go as a form (or as query parameters for
 * GET), or one JSON text as the body; the answer is read with Gson into `type` (or `clazz`). The
 * address is given as `path` or `url`. A failed call ends the stream with its error.
 */
object HttpHelper {

    private val JSON = MediaType.parse("application/json; charset=utf-8")

    private val gson = Gson()

    /**
     * Built on first use, with 20 seconds each for connecting, reading and writing.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    @JvmOverloads
    fun <T> request(
        path: String? = null,
        url: String? = null,
        type: Type? = null,
        clazz: Class<*>? = null,
        params: c_2? = null,
        method: b_2 = b_2.POST
    ): d_2<e_2<T>> {
        // path wins when both are given; with neither, the address is empty, building the request
        // fails, and that ends the stream with the error.
        val address = path ?: url ?: ""
        // Without type or clazz, Gson reads the body as Any, giving maps, lists and plain values.
        return call(type ?: clazz ?: Any::class.java) {
            val fields = params?.urlParamsMap ?: emptyMap<String, List<String>>()
            if (method == b_2.GET) {
                val builder = HttpUrl.parse(address)!!.newBuilder()
                // A key with several values repeats in the query: id mapped to [1, 2] gives
                // id=1&id=2.
                for ((key, values) in fields) values.forEach { builder.addQueryParameter(key, it) }
                Request.Builder().url(builder.build()).get()
            } else {
                val form = FormBody.Builder()
                for ((key, values) in fields) values.forEach { form.add(key, it) }
                // Every other method sends the fields as a form body under the method's name.
                Request.Builder().url(address).method(method.name, form.build())
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun <T> requestJson(
        path: String? = null,
        url: String? = null,
        type: Type? = null,
        json: String? = null
    ): d_2<e_2<T>> {
        val address = path ?: url ?: ""
        return call(type ?: Any::class.java) {
            // Always a POST; a null json sends an empty body with the JSON media type.
            Request.Builder().url(address).post(RequestBody.create(JSON, json ?: ""))
        }
    }

    private fun <T> call(type: Type, build: () -> Request.Builder): d_2<e_2<T>> {
        // The build lambda runs inside the callable, so a bad address surfaces as a stream error
        // rather than a throw at the call site.
        val observable = Observable.fromCallable {
            val request = build()
                .header("token", AccountManager.getToken())
                .header("DEVICETYPE", "Android")
                .build()
            // use closes the response once the body has been read.
            client.newCall(request).execute().use { response ->
                val text = response.body()?.string() ?: ""
                // The body is read before this check, so an error answer's body is consumed too;
                // the message holds the code and url, as in HTTP 404 followed by the address.
                if (!response.isSuccessful) throw java.io.IOException("HTTP " + response.code() + " " + address(request))
                // An empty body makes Gson return null, so the result can carry a null value.
                @Suppress("UNCHECKED_CAST")
                val body = gson.fromJson<Any>(text, type) as T
                val result = e_2(body)
                // The HTTP status is kept on the result next to the parsed body.
                result.status = response.code()
                result
            }
        }
        return d_2.from(observable)
    }

    private fun address(request: Request): String = request.url().toString()
}
