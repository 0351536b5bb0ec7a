package http

import app.config.AppConfig
import config2.NetworkConfig
import netresponse.GsonResponseConverter
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.IOException

/**
 * A POST of a JSON body (default "{}") over the shared client, read by its converter. enabled off
 * makes execute fail without a call.
 */
class RequestBuilder<T>(@JvmField val url: String) {

    @JvmField
    var enabled: Boolean = true

    private val headerMap = LinkedHashMap<String, String>()
    private val paramMap = LinkedHashMap<String, Any?>()
    private var converter: GsonResponseConverter<T>? = null

    fun headers(headers: Map<String, String>?): RequestBuilder<T> = apply { if (headers != null) headerMap.putAll(headers) }

    /** Body fields; none gives "{}". */
    fun params(params: Map<String, Any?>?): RequestBuilder<T> = apply { if (params != null) paramMap.putAll(params) }

    fun converter(converter: GsonResponseConverter<T>): RequestBuilder<T> = apply { this.converter = converter }

    /** The blocking call; the answer, or kd.d with b set when the call failed. */
    fun execute(): kd.d<T> {
        if (!enabled) return kd.d.error(IOException("Request is disabled: $url"), null)
        val conv = converter ?: return kd.d.error(IllegalStateException("No converter for $url"), null)
        val client: OkHttpClient = NetworkConfig.Holder.instance.okHttpClient ?: OkHttpClient()
        val builder = Request.Builder()
            .url(AppConfig.ConfigHolder.config.resolveUrl(url))
            .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.JsonUtil.toJson(paramMap)))
        headerMap.forEach { (k, v) -> builder.header(k, v) }
        return try {
            client.newCall(builder.build()).execute().use { raw ->
                if (!raw.isSuccessful) throw IOException("HTTP " + raw.code() + " for " + url)
                kd.d.success(conv.convertResponse(raw), raw)
            }
        } catch (e: Exception) {
            kd.d.error(e, null)
        }
    }
}
