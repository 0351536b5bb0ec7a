// Stand-in for AndroidPdfViewer's PDFView under its shrunk name p5.e_2: a vertical scroll of the document's pages,
// each rendered to the view's width by the served PDFBox (org.apache.pdfbox: java.awt draws it into an image whose
// pixels go into a Bitmap). The inner b_2 is the Configurator: b_2(source, password) with b = load-complete listener,
// d = first page shown, e = swipe enabled, g = page spacing (dp); a() loads.
package p5

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.rendering.ImageType
import org.apache.pdfbox.rendering.PDFRenderer
import s5.d
import v5.a_2

open class e_2(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {

    private val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var document: PDDocument? = null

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
            val pdf = Loader.loadPDF(file)
            document = pdf
            pageCount = pdf.numberOfPages
            val renderer = PDFRenderer(pdf)
            val spacing = (config.g * resources.displayMetrics.density).toInt()
            val targetWidth = width - paddingLeft - paddingRight
            for (i in 0 until pageCount) {
                val page = pdf.getPage(i)
                val pageWidth = if (page.rotation % 180 == 0) page.cropBox.width else page.cropBox.height
                // RGB: PDFBox paints the page's white background first
                val rendered = renderer.renderImage(i, targetWidth / pageWidth, ImageType.RGB)
                val w = rendered.width
                val h = rendered.height
                val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                bitmap.setPixels(rendered.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h)
                val image = ImageView(context)
                image.adjustViewBounds = true
                image.setImageBitmap(bitmap)
                val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                if (i > 0) lp.topMargin = spacing
                pages.addView(image, lp)
            }
            val first = config.d.coerceIn(0, (pageCount - 1).coerceAtLeast(0))
            post { pages.getChildAt(first)?.let { scrollTo(0, it.top) } }
            config.b?.H0(pageCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Frees the rendered pages and closes the document. */
    fun recycle() {
        pages.removeAllViews()
        document?.close()
        document = null
        pageCount = 0
    }

    override fun onDetachedFromWindow() {
        recycle()
        super.onDetachedFromWindow()
    }
}
