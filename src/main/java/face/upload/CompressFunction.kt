package face.upload

import android.content.Context
import app.engine.CompressEngine
import app.network.params.ImageHeaderParser
import com.dalnevia.parent.model.common.PublishMediaItem
import io.reactivex.functions.Function
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * Compresses a publish item's still image (JPEG, PNG, WEBP or BMP; GIFs and videos pass as they
 * are) and stores the result as the item's compress path. kind 0 is the face upload.
 */
class CompressFunction(private val context: Context, private val kind: Int) : Function<Any, Any> {

    override fun apply(t: Any): Any = a(t)

    fun a(t: Any): Any {
        val item = t as PublishMediaItem
        val bean = item.mediaItem ?: return item
        val path = bean.path
        val type = ImageHeaderParser.parse(path)?.type ?: return item
        if (type !in 31..35 || type == ImageHeaderParser.TYPE_GIF) return item
        val builder = CompressEngine.Builder(context)
        builder.targetDir = context.cacheDir.absolutePath + "/Luban/image/"
        val provider = object : CompressEngine.InputStreamProvider {
            private var stream: InputStream? = null
            override fun getPath(): String = path
            override fun open(): InputStream = FileInputStream(File(path)).also { stream = it }
            override fun close() { stream?.close() }
        }
        val file = try {
            CompressEngine(builder).compress(context, provider)
        } finally {
            provider.close()
        }
        bean.compressPath = file.absolutePath
        bean.isCompressed = file.absolutePath != path
        return item
    }
}
