package xk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import java.io.File

/**
 * Shows a downloaded PDF one page per view. [fileName] is a file in the app's cache directory
 * (or an absolute path). Rendered pages are kept in [bitmapCache]; the owner recycles them and
 * closes [renderer] when done.
 */
class PdfPagerAdapter(private val context: Context, fileName: String) : PagerAdapter() {

    var renderer: PdfRenderer? = null
        private set
    var bitmapCache: BitmapCache? = null
        private set

    init {
        val file = File(fileName).takeIf { it.isAbsolute && it.exists() } ?: File(context.cacheDir, fileName)
        if (file.exists()) {
            val r = PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
            renderer = r
            bitmapCache = BitmapCache(r.pageCount)
        }
    }

    override fun getCount(): Int = renderer?.pageCount ?: 0

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.setBackgroundColor(Color.WHITE)
        imageView.setImageBitmap(pageBitmap(position, container.width))
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    private fun pageBitmap(position: Int, targetWidth: Int): Bitmap? {
        val cache = bitmapCache
        val cached = cache?.bitmaps?.get(position)
        if (cached != null) return cached
        val r = renderer ?: return null
        val bitmap = synchronized(r) {
            r.openPage(position).use { page ->
                val width = if (targetWidth > 0) targetWidth else page.width * 2
                val height = width * page.height / page.width
                val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                b.eraseColor(Color.WHITE)
                page.render(b, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                b
            }
        }
        cache?.bitmaps?.set(position, bitmap)
        return bitmap
    }
}
