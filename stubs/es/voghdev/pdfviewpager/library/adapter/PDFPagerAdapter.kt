// Stand-in for PDFViewPager's PDFPagerAdapter (es.voghdev.pdfviewpager.library.adapter): one ImageView per page of a
// local PDF, each page rendered with android.graphics.pdf.PdfRenderer; a relative path is looked up in the cache dir.
package es.voghdev.pdfviewpager.library.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import java.io.File

open class PDFPagerAdapter(protected val context: Context, pdfPath: String) : PagerAdapter() {

    private val file: File = File(pdfPath).let { if (it.isAbsolute) it else File(context.cacheDir, pdfPath) }
    private var descriptor: ParcelFileDescriptor? = null
    var renderer: PdfRenderer? = null
        private set
    private val bitmaps = SparseArray<Bitmap>()

    init {
        try {
            val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            descriptor = fd
            renderer = PdfRenderer(fd)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getCount(): Int = renderer?.pageCount ?: 0

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Each page is a plain ImageView scaled with FIT_CENTER and cannot be zoomed, unlike the
        // library's PDFPagerAdapter, which adds pinch zoom to each page.
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.setImageBitmap(render(position, container.width))
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        bitmaps.get(position)?.recycle()
        bitmaps.remove(position)
    }

    /** Renders one page [width] pixels wide (the page's own size when 0). */
    protected fun render(position: Int, width: Int): Bitmap? {
        bitmaps.get(position)?.let { return it }
        val pdf = renderer ?: return null
        synchronized(pdf) {
            val page = pdf.openPage(position)
            val targetWidth = if (width > 0) width else page.width
            val targetHeight = (page.height.toFloat() * targetWidth / page.width).toInt().coerceAtLeast(1)
            val bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            page.close()
            bitmaps.put(position, bitmap)
            return bitmap
        }
    }

    fun close() {
        for (i in 0 until bitmaps.size()) bitmaps.valueAt(i).recycle()
        bitmaps.clear()
        renderer?.close()
        renderer = null
        descriptor?.close()
        descriptor = null
    }
}
