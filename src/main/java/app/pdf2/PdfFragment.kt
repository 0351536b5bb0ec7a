/*
 * Downloads a remote PDF and shows it as pages, or an empty view if the download fails. initData
 * builds the download listener, onFragmentPreCreate shows loading and hands that listener to a new
 * RemotePdfView, and initViews binds the layout views and the title. On success the listener
 * builds the page adapter and swaps the layout's pager for the remote view. onPause frees the
 * adapter's cached bitmaps and onDestroy closes its renderer.
 */
package app.pdf2

import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.widget.TitleBar
import es.voghdev.pdfviewpager.library.PDFViewPager
import app.core.loading.LoadingView
import app.ui.SwipeBackFragment
import app.util.ViewUtils
import wk.RemotePdfView
import xk.BitmapCache
import xk.PdfPagerAdapter
import yk.PdfDownloader

/**
 * 查看Pdf的fragment
 */
@Route(path = "/common/PdfFragment")
open class PdfFragment : SwipeBackFragment(), LoadingView {
    /**
     * The URL and the title come from the fragment arguments and are read once, on first use.
     */
    private val pdfUrl by lazy { arguments?.getString("learning_center_pdf_url") ?: "" }
    private val mTitleBarName by lazy { arguments?.getString("learning_center_pdf_name") ?: "" }
    private lateinit var mPDFViewPager: PDFViewPager
    private lateinit var mClEmptyView: ConstraintLayout
    private lateinit var remotePDFViewPager: RemotePdfView
    private lateinit var mContentLayout: LinearLayout
    private lateinit var adapter: PdfPagerAdapter
    //下载文件的回调
    private lateinit var downloadPDFListener: PdfDownloader.Listener
    override fun getTitleBar(): TitleBar {
        return view?.findViewById<TitleBar>(R.id.mTitleBar)!!
    }

    /**
     * 显示pdf的视图 与空视图互斥
     */
    open fun showPdf(isShow: Boolean) {
        if (isShow) {
            ViewUtils.setVisible(mPDFViewPager, true)
            ViewUtils.gone(mClEmptyView)
        } else {
            ViewUtils.gone(mPDFViewPager)
            ViewUtils.setVisible(mClEmptyView, true)
        }
    }

    override fun initData() {
        downloadPDFListener = object : PdfDownloader.Listener {
            override fun onProgress(progress: Int, total: Int) {
                Log.d("", "$progress + total is：$total")
            }

            override fun onSuccess(url: String, saveFilePath: String) {
                runAfterLoading(null)
                showPdf(true)
                // The name is the text after the last slash, so "docs/2/book.pdf" gives
                // "book.pdf"; a URL without a slash is used whole, because lastIndexOf returns -1.
                val fileName = url.substring(url.lastIndexOf('/') + 1)
                adapter = PdfPagerAdapter(requireContext(), fileName)
                remotePDFViewPager.setAdapter(adapter)
                remotePDFViewPager.setBackgroundColor(resources.getColor(R.color.colorPrimary))
                // The remote view carries the old pager's id and takes its place in the content
                // layout, filling width and height (-1 is MATCH_PARENT).
                mContentLayout.removeViewInLayout(mPDFViewPager)
                mContentLayout.addView(remotePDFViewPager, -1, -1)
            }

            override fun onFailure(e: Exception?) {
                e?.printStackTrace()
                runAfterLoading(null)
                showPdf(false)
            }
        }
    }

    override fun getRootLayout(): Any {
        return R.layout.admin_fragment_pdf
    }

    override fun initViews(saveInstanceState: Bundle?, rootView: View) {
        mPDFViewPager = view?.findViewById<PDFViewPager>(R.id.pdfViewPager)!!
        mClEmptyView = view?.findViewById<ConstraintLayout>(R.id.mClEmptyView)!!
        mContentLayout = view?.findViewById<LinearLayout>(R.id.mContentLayout)!!
        getTitleBar().setTitle(mTitleBarName)
    }

    override fun onFragmentPreCreate(savedInstanceState: Bundle?) {
        super.onFragmentPreCreate(savedInstanceState)
        // Loading ends in either download callback through runAfterLoading.
        showLoading(true)
        // downloadPDFListener is lateinit and is set in initData, so initData must already have
        // run here, or this line throws.
        remotePDFViewPager = RemotePdfView(requireContext(), pdfUrl, downloadPDFListener)
        remotePDFViewPager.id = R.id.pdfViewPager
    }

    override fun onBackPressed(): Boolean {
        // The result of super is ignored, and false is always returned.
        super.onBackPressed()
        return false
    }

    /**
     * 回收 adapter 中缓存的 bitmap
     */
    override fun onPause() {
        super.onPause()
        // adapter is set only in onSuccess, so there is nothing to free before a download
        // succeeds.
        if (this::adapter.isInitialized) {
            val bitmapCache = adapter.bitmapCache
            if (bitmapCache != null) {
                val cache = bitmapCache as BitmapCache
                // Each non-null bitmap is recycled and its slot set to null, so the slot no longer
                // holds a recycled bitmap.
                for (i in 0 until cache.count) {
                    val bitmap = cache.bitmaps[i]
                    if (bitmap != null) {
                        bitmap.recycle()
                        cache.bitmaps[i] = null
                    }
                }
            }
        }
    }

    /**
     * 关闭 pdfRenderer
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this::adapter.isInitialized) {
            // The renderer is closed once, when the fragment is destroyed.
            val renderer: PdfRenderer? = adapter.renderer
            renderer?.close()
        }
    }

    override fun q2() {
        super.q2()
    }

    override fun p2() {
        super.p2()
    }

    override fun setLoading(isLoading: Boolean) {

    }
}
