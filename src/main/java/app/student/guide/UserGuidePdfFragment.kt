/*
 * Routed PDF screen built on PdfExFragment. It finds its title bar in its own view, titles it with
 * pdfName, and returns -1 as the toolbar menu id. initData is left empty.
 */
package app.student.guide

import android.os.Bundle
import android.view.View
import app.pdf.PdfExFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.widget.TitleBar

@Route(path = "/student/UserGuidePDFFragment")
open class UserGuidePdfFragment : PdfExFragment() {
    /**
     * Valid only once the fragment's view exists; otherwise !! throws NullPointerException.
     */
    override fun getTitleBar(): TitleBar = view?.findViewById<TitleBar>(R.id.mTitleBar)!!

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        super.initViews(savedInstanceState, rootView)
        getTitleBar().setTitle(pdfName)
    }

    override fun onFragmentPreCreate(savedInstanceState: Bundle?) {
        super.onFragmentPreCreate(savedInstanceState)
    }

    override fun getToolbarMenuId(): Int = -1

    override fun onBackPressed(): Boolean {
        super.onBackPressed()
        // Returns false no matter what super.onBackPressed returned.
        return false
    }


    override fun initData() {

    }

}
