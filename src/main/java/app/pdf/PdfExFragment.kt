/*
 * Displays a PDF named by a URL in the arguments, opening a cached copy when one exists and
 * otherwise downloading it on a background thread first. initViews looks up the viewer and empty
 * view and sets the title; onFragmentPreCreate then names the cache file, wires the viewer, adds a
 * thin progress line and starts loading. H0 switches from the empty view to the viewer once a page
 * count arrives.
 */
package app.pdf

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.loading.LoadingView
import app.download.DownloadRunnable
import app.pdfviewer.callback.PdfDownloadCallback
import app.ui.SwipeBackFragment
import app.util.ViewUtils
import app.widget.ProgressLineView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.fragment.pdf.pdfviewer.core.ExtPDFView
import com.dalnevia.parent.ui.widget.TitleBar
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors

@Route(path = "/common/PdfExFragment")
open class PdfExFragment :SwipeBackFragment(), LoadingView, s5.d {


    /**
     * An absent URL becomes empty, which later gives the cache file a random name.
     */
    private val pdfUrl by lazy {
        arguments?.getString("learning_center_pdf_url") ?: ""
    }

    protected val pdfName by lazy {
        arguments?.getString("learning_center_pdf_name") ?: ""
    }

    override fun setLoading(loading: Boolean) {
    }


    /**
     * Throws if the view is not created yet or lacks the title bar.
     */
    override fun getTitleBar(): TitleBar {
        return view?.findViewById<TitleBar>(R.id.mTitleBar)!!
    }

    override fun getRootLayout(): Any {
        return R.layout.common_fragment_pdf_ex
    }

    /**
     * Assigned in initViews and used by onFragmentPreCreate and H0, so initViews must run before
     * either.
     */
    lateinit var pdfView: ExtPDFView
    lateinit var emptyView: ConstraintLayout
    override fun initData() {
    }

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {


        pdfView = view?.findViewById<ExtPDFView>(R.id.extPDFView)!!
        emptyView = view?.findViewById<ConstraintLayout>(R.id.mClEmptyView)!!

        val mLlToolBar = view?.findViewById<LinearLayout>(R.id.mContentLayout)!!


        getTitleBar().setTitle(pdfName)



    }

    /**
     * Runs with the document's page count and reveals the viewer in place of the empty view.
     */
    override fun H0(pageCount: Int) {
        ViewUtils.visible(pdfView)
        ViewUtils.gone(emptyView, true)
    }


    override fun onFragmentPreCreate(savedInstanceState: Bundle?) {
        super.onFragmentPreCreate(savedInstanceState)
        pdfView.apply {
            visibility = View.VISIBLE
            ViewUtils.gone(emptyView, true)
            // Inside apply, pdfName is the viewer's own property, and it holds the URL that the
            // download branch reads back.
            this.pdfName = pdfUrl
            // Example: .../docs/a.pdf gives /a.pdf, a name reused on every open of that URL so the
            // cache check can match; a URL without a slash gets a fresh UUID name.
            val startPos = pdfUrl.lastIndexOf("/")
            this.documentPath = if (startPos <0){
                UUID.randomUUID().toString() + ".pdf"
            }else{
                pdfUrl.substring(startPos)
            }

            this.pdfFile = File(this.cacheDir,this.documentPath)

            val streamFile = v5.a_2(pdfFile)

            val gf = this.pdfView.b_2(streamFile,null)
            this.scrollListener = gf
            gf.d = 0
            gf.e = true
            gf.b = this@PdfExFragment
            gf.g = 1
        }
        pdfView.apply {
            // Set before the cache check below, which requires it.
            ready = true

            // thin progress bar pinned to the top, the document is laid out below it
            val viewContext: Context = context
            // Height is 3dp rounded to pixels; at density 3.0 that is 3 * 3.0 + 0.5 = 9.5,
            // truncated to 9.
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (viewContext.resources.displayMetrics.density * 3.0f + 0.5f).toInt())
            val progress: View = ProgressLineView(viewContext)
            progress.layoutParams = params
            progressView = progress
            val progressParams = progress.layoutParams as? RelativeLayout.LayoutParams
                    ?: RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            progressParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            addView(progress, progressParams)

            val viewer = this.pdfView
            val progressBar = progressView
            val viewerParams: ViewGroup.LayoutParams = if (progressBar == null) {
                viewer.layoutParams
            } else {
                val belowParams = viewer.layoutParams as? RelativeLayout.LayoutParams
                        ?: RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // RelativeLayout.BELOW needs a real view id, so the progress line gets a fixed one
                // when it has none.
                var id = progressBar.id
                if (id == View.NO_ID) {
                    id = R.id.pdf_process_view_id
                    progressBar.id = R.id.pdf_process_view_id
                }
                belowParams.addRule(RelativeLayout.BELOW, id)
                belowParams
            }
            viewer.layoutParams = viewerParams

            // This is wired before either branch starts loading, so load events from the cache
            // path and the download path both reach internalLoadListener.
            scrollListener?.b = internalLoadListener

            // a cached file is opened directly, otherwise it is downloaded first
            if (pdfFile.exists() && ready) {
                scrollListener?.a()
            } else {
                val fileDownloader = pdfHelper.downloader
                val url = this.pdfName
                val path = pdfFile.absolutePath
                val callback = PdfDownloadCallback(this)
                // A new download starts only when the downloader is not already running.
                if (TextUtils.equals(url, url) && fileDownloader.running) {
                    Log.d("FileDownload", "same url task running")
                } else {
                    val thread = Executors.defaultThreadFactory()
                            .newThread(DownloadRunnable(fileDownloader, url, path, callback))
                    // Marked running before the thread starts so a repeat call in between takes
                    // the branch above.
                    fileDownloader.running = true
                    thread.start()
                }
            }
        }
    }

    /**
     * No menu item is handled; returning false leaves the click to other handlers.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when(item?.itemId){

        }
        return false
    }

    override fun getToolbarMenuId(): Int = R.menu.menu_file

    override fun q2() {
        super.q2()
    }

    override fun p2() {
        super.p2()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Always returns false after the base handling runs.
     */
    override fun onBackPressed(): Boolean {
        super.onBackPressed()
        return false
    }
}
