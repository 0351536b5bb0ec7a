/*
 * After each page finishes loading, calls the page's global JavaScript function
 * getAndroidStatusBarHeight with the screen width in dp and the status bar height, both read from
 * the owning fragment's host context.
 */
package common.web

import android.webkit.WebView
import com.just.agentweb.WebViewClient
import app.util.StatusBarUtils
import app.util.ViewUtils

/**
 * 为h5 提供状态栏高度
 */

internal class PageStatusWebViewClient(private val fragment: YuYaWebFragment) : WebViewClient() {

    companion object {
        val initialFlag: Int = 0
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The result callback is empty, so whatever the page function returns is ignored.
        view?.evaluateJavascript(
            "javascript:getAndroidStatusBarHeight(" + ViewUtils.getScreenWidthDp(fragment.hostContext) + "," + StatusBarUtils.getStatusBarHeight(
                fragment.hostContext
            ) + ")"
        ) { }
    }
}
