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
 * {token, url}, or a result whose data is one, possibly as the body of a kd.d), the compressed file is posted to the storage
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
        // the token call's answer (a kd.d) carries the envelope as its body, or the call's failure
        val tokenAnswer: Any = (t as? kd.d<*>)?.let { r -> r.b?.let { throw it } ?: r.a } ?: t
        val tokenHolder = valueOf(tokenAnswer, "token")?.let { tokenAnswer } ?: valueOf(tokenAnswer, "data") ?: tokenAnswer
        val token = valueOf(tokenHolder, "token")?.toString()
            ?: throw IOException("no upload token")
        val domain = valueOf(tokenHolder, "url")?.toString() ?: ""
        val ext = compressedFile.extension.let { if (it.isEmpty()) "" else ".$it" }
        val key = compressedImagePath?.takeIf { it.isNotEmpty() }?.let { File(it).name + ext }

        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("token", token)
            .apply { if (key != null) addFormDataPart("key", key) }
            .addFormDataPart("file", compressedFile.name,
                RequestBody.create(MediaType.parse("application/octet-stream"), compressedFile))
            .build()
        val request = Request.Builder().url(uploadUrl()).post(body).build()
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

    /** The storage's upload address; while the app points at a stand-in server (AppConfig's baseUrl) its uploads go there. */
    private fun uploadUrl(): String =
        AppConfig.ConfigHolder.instance.baseUrl?.takeIf { it.isNotEmpty() }?.let { it.trimEnd('/') + "/qiniu/upload" } ?: UPLOAD_URL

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
