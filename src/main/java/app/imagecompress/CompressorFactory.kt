package app.imagecompress

import android.content.Context
import app.engine.CompressEngine

/**
 * Makes image compress engines that write into the app cache.
 */
class CompressorFactory {

    fun create(context: Context): CompressEngine.Builder = CompressEngine.Builder(context).apply {
        targetDir = context.cacheDir.absolutePath + "/Luban/image/"
    }
}
