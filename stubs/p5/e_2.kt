// Stand-in for AndroidPdfViewer's PDFView under its shrunk name p5.e_2: a vertical scroll of the document's pages,
// each rendered with android.graphics.pdf.PdfRenderer to the view's width. The inner b_2 is the Configurator:
// b_2(source, password) with b = load-complete listener, d = first page shown, e = swipe enabled, g = page spacing (dp);
// a() loads.
package p5

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import s5.d
import v5.a_2

open class e_2(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {

    private val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var renderer: PdfRenderer? = null
    private var descriptor: ParcelFileDescriptor? = null

    var pageCount: Int = 0
        private set

    init {
        addView(pages, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    inner class b_2(private val source: a_2?, private val password: String?) {
        @JvmField
        var b: d? = null

        @JvmField
        var d: Int = 0

        @JvmField
        var e: Boolean = true

        @JvmField
        var g: Int = 0

        /** Load the document into the view. */
        fun a() {
            val file = source?.a ?: return
            if (width == 0) {
                post { a() }
                return
            }
            load(file, this)
        }
    }

    private fun load(file: java.io.File, config: b_2) {
        recycle()
        try {
            val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            descriptor = fd
            val pdf = PdfRenderer(fd)
            renderer = pdf
            pageCount = pdf.pageCount
            val spacing = (config.g * resources.displayMetrics.density).toInt()
            val targetWidth = width - paddingLeft - paddingRight
            for (i in 0 until pdf.pageCount) {
                val page = pdf.openPage(i)
                val height = (page.height.toFloat() * targetWidth / page.width).toInt().coerceAtLeast(1)
                val bitmap = Bitmap.createBitmap(targetWidth, height, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                page.close()
                val image = ImageView(context)
                image.adjustViewBounds = true
                image.setImageBitmap(bitmap)
                val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                if (i > 0) lp.topMargin = spacing
                pages.addView(image, lp)
            }
            val first = config.d.coerceIn(0, (pdf.pageCount - 1).coerceAtLeast(0))
            post { pages.getChildAt(first)?.let { scrollTo(0, it.top) } }
            config.b?.H0(pdf.pageCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Frees the rendered pages and closes the document. */
    fun recycle() {
        pages.removeAllViews()
        renderer?.close()
        renderer = null
        descriptor?.close()
        descriptor = null
        pageCount = 0
    }

    override fun onDetachedFromWindow() {
        recycle()
        super.onDetachedFromWindow()
    }
}
