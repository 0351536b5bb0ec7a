// Stand-in for RichText's DefaultImageGetter under its shrunk name tk.h: turns an <img> source into a drawable through
// the configured downloader (or a local file / data path), scaled to fit the text width, cached in ok.b_2's pool.
package tk

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.TextView
import java.io.File

class h {
    fun a(source: String?, downloader: j_2?, maxWidth: Int, textView: TextView): Drawable? {
        if (source.isNullOrEmpty()) return null
        val pool = ok.b_2.a_2.a
        val bitmap: Bitmap = pool.a.get(source) ?: try {
            val stream = when {
                source.startsWith("http://") || source.startsWith("https://") -> (downloader ?: f_2()).a(source)
                else -> File(source.removePrefix("file://")).inputStream()
            }
            stream.use { BitmapFactory.decodeStream(it) }?.also { pool.a.put(source, it) }
        } catch (e: Exception) {
            null
        } ?: return null
        val available = listOf(maxWidth, textView.width - textView.paddingLeft - textView.paddingRight).filter { it > 0 }.minOrNull()
        val width = if (available != null && bitmap.width > available) available else bitmap.width
        val height = (bitmap.height.toFloat() * width / bitmap.width).toInt()
        pool.b.put(source, intArrayOf(width, height))
        return BitmapDrawable(textView.resources, bitmap).apply { setBounds(0, 0, width, height) }
    }
}
