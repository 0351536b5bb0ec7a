/*
 * PDF page opened by route, titled 精彩合集. On the download action it shows a confirm dialog naming
 * the folder that holds the original file. Every menu click and back press still goes to the
 * parent, and neither is reported as handled.
 */
package app.collection

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.dialog.showConfirmDialog
import app.pdf.PdfExFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.widget.TitleBar

@Route(path = "/mireRix/PdfExFragment")
open class PdfCollectionFragment : PdfExFragment() {

    /**
     * The `!!` throws if this is called while the fragment has no view, before creation or after
     * it is destroyed.
     */
    override fun getTitleBar(): TitleBar = view?.findViewById<TitleBar>(R.id.mTitleBar)!!

    override fun initData() {
    }

    override fun initViews(savedInstanceState: Bundle?, view: View) {
        super.initViews(savedInstanceState, view)

        getTitleBar().setTitle("精彩合集")
    }

    override fun onFragmentPreCreate(savedInstanceState: Bundle?) {
        super.onFragmentPreCreate(savedInstanceState)
    }

    override fun onBackPressed(): Boolean {
        super.onBackPressed()
        // False is returned whatever super decided about the back press.
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val itemId = item?.itemId
        if (itemId == R.id.action_download) {
            // cancelText is passed as "", so the dialog is given no cancel label.
            showConfirmDialog(
                hostContext,
                content = "请在手机“文件管理器”中的android/data/com.dalnevia.parent/files/documents/pdf目录下查看原文件",
                cancelText = ""
            )
        }
        super.onMenuItemClick(item)
        return false
    }
}
