package app.util3

import app.compress.CompressListener
import app.config.AppConfig
import com.google.gson.JsonParser
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.File
import java.io.IOException

/**
 * Upload step after an image compress: with the upload token the previous step got (a TokenURL
 * {token, url}, or a result whose data is one, as such or wrapped in kd.d), the compressed file is posted to the storage
 * service as a form upload (token, key, file) and the file's public url is emitted. The key is
 * compressedImagePath plus the file's extension when a name is given; the storage picks one
 * otherwise. The listener hears of the uploaded file.
 */
class CompressTransform(
    private val compressor: Any,
    private val compressedFile: File,
    private val compressedImagePath: String?,
    private val listener: CompressListener?
) : Function<Any?, ObservableSource<String>> {

    override fun apply(t: Any): ObservableSource<String> = Observable.fromCallable {
        // the token step's answer comes wrapped (kd.d): its failure ends the upload, else its body goes on
        val answerBody: Any? = if (t is kd.d<*>) t.b?.let { throw it } ?: t.a else t
        val tokenHolder = valueOf(answerBody, "token")?.let { answerBody } ?: valueOf(answerBody, "data") ?: answerBody
        val token = valueOf(tokenHolder, "token")?.toString()
            ?: throw IOException("no upload token")
        val domain = valueOf(tokenHolder, "url")?.toString() ?: ""
        val ext = compressedFile.extension.let { if (it.isEmpty()) "" else ".$it" }
        val key = compressedImagePath?.takeIf { it.isNotEmpty() }?.let { it + ext }

        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("token", token)
            .apply { if (key != null) addFormDataPart("key", key) }
            .addFormDataPart("file", compressedFile.name,
                RequestBody.create(MediaType.parse("application/octet-stream"), compressedFile))
            .build()
        // With the app pointed at a server of its own (AppConfig.baseUrl), that server takes the upload too
        val uploadUrl = AppConfig.ConfigHolder.instance.baseUrl?.takeIf { it.isNotEmpty() }
            ?.let { it.trimEnd('/') + "/qiniu/upload" } ?: UPLOAD_URL
        val request = Request.Builder().url(uploadUrl).post(body).build()
        val answer = httpClient.newCall(request).execute().use { response ->
            val text = response.body()?.string() ?: ""
            if (!response.isSuccessful) throw IOException("upload failed: " + response.code() + " " + text)
            JsonParser.parseString(text).asJsonObject
        }
        val uploadedKey = answer.get("key")?.asString ?: key ?: ""
        val url = answer.get("url")?.takeIf { !it.isJsonNull }?.asString
            ?: (if (domain.endsWith("/") || domain.isEmpty()) domain else "$domain/") + uploadedKey
        listener?.onSuccess(compressedFile)
        url
    }

    private fun valueOf(target: Any?, name: String): Any? {
        if (target == null) return null
        val getter = "get" + name.replaceFirstChar { it.uppercase() }
        target.javaClass.methods.firstOrNull { it.name == getter && it.parameterTypes.isEmpty() }?.let {
            return it.invoke(target)
        }
        var type: Class<*>? = target.javaClass
        while (type != null && type != Any::class.java) {
            type.declaredFields.firstOrNull { it.name == name }?.let {
                it.isAccessible = true
                return it.get(target)
            }
            type = type.superclass
        }
        return null
    }

    companion object {
        /** The storage service's form upload address. */
        const val UPLOAD_URL = "https://upload.qiniup.com/"

        /** Client for uploads; the app may hand in its shared client. */
        @JvmStatic
        var httpClient: OkHttpClient = OkHttpClient()
    }
}
