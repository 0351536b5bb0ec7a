// Stand-in for PDFViewPager (es.voghdev.pdfviewpager.library): a ViewPager showing one PDF page per item; built with a
// path it pages through that local file with a PDFPagerAdapter.
package es.voghdev.pdfviewpager.library

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter

open class PDFViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    constructor(context: Context, pdfPath: String) : this(context, null as AttributeSet?) {
        adapter = PDFPagerAdapter(context, pdfPath)
    }
}
