/*
 * Chrome client for YuYaWebFragment that passes each JavaScript console message to CryptoUtils.log
 * and shows each non-empty page title in the fragment's TitleBar; console messages still reach the
 * superclass afterwards.
 */
package common.web

import android.webkit.ConsoleMessage
import android.webkit.WebView
import com.just.agentweb.WebChromeClient
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.widget.TitleBar
import common.CryptoUtils
import app.util.StringUtils

/**
 * 功能：1.显示网页标题 2.输出js中的log
 */
internal class TitleWebChromeClient(val fragment: YuYaWebFragment) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        if (consoleMessage == null) {
            // A null message is not logged but is still handed to the superclass.
            return super.onConsoleMessage(consoleMessage)
        }
        CryptoUtils.log("onConsoleMessage = ${consoleMessage.message()}")
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        if (StringUtils.isNotEmpty(title)) {
            //截断过长的标题
            var showTitle = title
            // Example: a 20-character title keeps its first 15 characters plus "...", 18 in all; a
            // title of exactly 15 characters is shown unchanged.
            if (showTitle.length > 15) {
                showTitle = showTitle.substring(0, 15) + "..."
            }
            // Nothing happens if the fragment has no view yet or the layout has no mTitleBar.
            fragment.view?.findViewById<TitleBar>(R.id.mTitleBar)?.setTitle(showTitle)
        }
    }
}
