/*
 * Compresses an image file and returns a chain that passes the result through CompressTransform.
 * The image header is parsed from the file path. Only when the header type is in 31..35 and is not
 * 32 is the file first compressed by CompressEngine into the cache directory, with the outputs
 * kept in compressedFiles. In every other case, including a header that cannot be parsed, the
 * original file enters the chain unchanged.
 */
package app.imagecompress

import android.content.Context
import app.DelegatingCallback
import app.ForwardingCallback
import app.compress.CompressListener
import app.imagecompress.CompressorFactory
import app.engine.CompressEngine
import app.engine.FileStreamProvider
import app.listener.ResultListeners
import app.network.params.ImageHeaderParser
import app.util3.CompressTransform
import io.reactivex.Observable
import java.io.File
import java.util.ArrayList

class ImageCompressor {

    /**
     * Created on first access.
     */
    val compressorFactory by lazy { CompressorFactory() }

    /**
     * Replaced only on the engine path. Otherwise it keeps the files from an earlier call.
     */
    var compressedFiles: List<File> = ArrayList()

    fun compress(
        context: Context,
        originFile: File,
        compressedImagePath: String? = null,
        listener: CompressListener? = null
    ): cl.b_2<String> {
        var compressedFile: File = originFile
        val headerParser = ImageHeaderParser
        // A null header also passes this test. The else branch below is then taken, so the
        // original file is kept.
        if (headerParser.parse(originFile.absolutePath)?.type != 32) {
            val header = headerParser.parse(originFile.absolutePath)
            if (header != null && header.type in 31..35) {
                // Compress into the cache directory and continue with the first result
                val builder = CompressEngine.Builder(context)
                val targetDir = context.cacheDir.absolutePath + "/Luban/image/"
                // Creates the folder tree before the engine writes into it.
                File(targetDir).mkdirs()
                builder.targetDir = targetDir
                builder.streamProviders.add(FileStreamProvider(builder, originFile))
                val engine = CompressEngine(builder)
                val engineContext = builder.context
                val files = ArrayList<File>()
                // Each provider is closed in finally, even when compression throws, and is removed
                // once its file has been collected.
                val iterator = engine.streamProviders.iterator()
                while (iterator.hasNext()) {
                    val provider = iterator.next()
                    val file = try {
                        engine.compress(engineContext, provider)
                    } finally {
                        provider.close()
                    }
                    files.add(file)
                    iterator.remove()
                }
                compressedFiles = files
                compressedFile = files[0]
            } else {
                val smallHeader = headerParser.parse(originFile.absolutePath)
                if (smallHeader != null && smallHeader.type <= 25) {
                }
            }
        }
        // The chain starts from compressedFile, then goes through CompressTransform with the
        // target path and listener, then through ResultListeners.passThrough.
        return cl.b_2.wrap(ll.c_2(DelegatingCallback(compressedFile, 16))
            .f(ForwardingCallback(this, 6))
            .flatMap(CompressTransform(this, compressedFile, compressedImagePath, listener))
            .flatMap(ResultListeners.passThrough))
    }
}
