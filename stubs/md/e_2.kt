// Stand-in for OkGo's com.lzy.okgo.request.base.Request under its shrunk name md.e_2: a request that runs on OkHttp and reports to an OkGo callback on the main thread.
package md

import android.os.Handler
import android.os.Looper
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.callback.Callback
import okhttp3.Call
import okhttp3.Request

/**
 * Collects a tag, headers and a cache mode, then execute sends the request through OkGo's shared
 * OkHttp client and posts every callback to the main thread. The cache mode is stored but never
 * read in this stub, unlike OkGo, where it decides whether the cache is read or written.
 */
abstract class e_2<T, R>(@JvmField val url: String) {
    @JvmField
    var tag: Any? = null

    @JvmField
    var cacheMode: CacheMode = CacheMode.NO_CACHE

    @JvmField
    var mode: Int = 0

    @JvmField
    val headers = LinkedHashMap<String, String>()

    @JvmField
    var call: Call? = null

    @Suppress("UNCHECKED_CAST")
    fun tag(tag: Any?): R {
        this.tag = tag
        return this as R
    }

    @Suppress("UNCHECKED_CAST")
    fun cacheMode(mode: CacheMode): R {
        this.cacheMode = mode
        return this as R
    }

    @Suppress("UNCHECKED_CAST")
    fun headers(key: String, value: String): R {
        headers[key] = value
        return this as R
    }

    protected abstract fun buildRequest(builder: Request.Builder): Request

    /** Runs the request on OkHttp's dispatcher; every callback method runs on the main thread. */
    fun execute(callback: Callback<T>) {
        val main = Handler(Looper.getMainLooper())
        main.post { callback.onStart(this as e_2<T, out e_2<Any, e_2<*, *>>>) }
        val builder = Request.Builder().url(url).tag(tag)
        headers.forEach { (k, v) -> builder.header(k, v) }
        val request = buildRequest(builder)
        val call = OkGo.getInstance().okHttpClient.newCall(request)
        this.call = call
        call.enqueue(object : okhttp3.Callback {
            override fun onFailure(c: Call, e: java.io.IOException) {
                val response = kd.d.error<T>(e, null)
                main.post {
                    callback.onError(response)
                    callback.onFinish()
                }
            }

            override fun onResponse(c: Call, raw: okhttp3.Response) {
                val response: kd.d<T> = try {
                    if (!raw.isSuccessful) throw java.io.IOException("HTTP " + raw.code() + " for " + url)
                    kd.d.success(callback.convertResponse(raw), raw)
                } catch (e: Throwable) {
                    kd.d.error(e, raw)
                } finally {
                    raw.close()
                }
                main.post {
                    if (response.b == null) callback.onSuccess(response) else callback.onError(response)
                    callback.onFinish()
                }
            }
        })
    }
}
