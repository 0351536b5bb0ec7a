// Stand-in for AgentWeb (com.just.agentweb): builds an android.webkit.WebView inside a parent layout with a thin
// progress indicator and an error view for failed main-frame loads, and offers the settings, history back,
// lifecycle, URL loader and JavaScript-object holder the app calls.
package com.just.agentweb

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment

class AgentWeb private constructor(builder: CommonBuilder) {

    enum class SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    val webView: WebView
    private val frame: FrameLayout
    private val indicator: ProgressBar?
    private var errorView: View? = null
    private val errorLayout = builder.errorLayout
    private val reloadId = builder.reloadId
    private val userClient: android.webkit.WebViewClient? = builder.webViewClient
    private val userChrome: android.webkit.WebChromeClient? = builder.webChromeClient

    val agentWebSettings: AgentWebSettings
    val webLifeCycle: WebLifeCycle
    val urlLoader: UrlLoader
    val jsInterfaceHolder: JsInterfaceHolder

    init {
        val context = builder.parent.context
        frame = FrameLayout(context)
        webView = WebView(context)
        frame.addView(webView, FrameLayout.LayoutParams(-1, -1))
        indicator = if (builder.indicatorHeight > 0) {
            ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
                max = 100
                if (builder.indicatorColor != null) progressTintList = android.content.res.ColorStateList.valueOf(builder.indicatorColor!!)
                val height = (builder.indicatorHeight * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
                frame.addView(this, FrameLayout.LayoutParams(-1, height))
            }
        } else null
        if (builder.layoutParams != null) builder.parent.addView(frame, builder.layoutParams)
        else builder.parent.addView(frame, ViewGroup.LayoutParams(-1, -1))
        @SuppressLint("SetJavaScriptEnabled")
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        if (builder.securityType == SecurityType.STRICT_CHECK && Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_")
        }
        webView.webViewClient = ClientBridge()
        webView.webChromeClient = ChromeBridge()
        agentWebSettings = AgentWebSettings(webView.settings)
        webLifeCycle = WebLifeCycle(webView)
        urlLoader = UrlLoader(webView)
        jsInterfaceHolder = JsInterfaceHolder(webView)
    }

    /** Goes back in the page history; false when there is none. */
    fun back(): Boolean {
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    private fun showError(show: Boolean) {
        if (errorLayout == 0) return
        if (show && errorView == null) {
            val view = LayoutInflater.from(frame.context).inflate(errorLayout, frame, false)
            val reload = if (reloadId != 0) view.findViewById<View>(reloadId) else null
            (reload ?: view).setOnClickListener { urlLoader.reload() }
            frame.addView(view, FrameLayout.LayoutParams(-1, -1))
            errorView = view
        }
        errorView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private var failed = false

    private inner class ClientBridge : android.webkit.WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            userClient?.shouldOverrideUrlLoading(view, request) ?: false

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            failed = false
            indicator?.visibility = View.VISIBLE
            userClient?.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            indicator?.visibility = View.GONE
            showError(failed)
            userClient?.onPageFinished(view, url)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            if (request?.isForMainFrame == true) failed = true
            userClient?.onReceivedError(view, request, error)
        }
    }

    private inner class ChromeBridge : android.webkit.WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            indicator?.progress = newProgress
            userChrome?.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            userChrome?.onReceivedTitle(view, title)
        }

        override fun onConsoleMessage(consoleMessage: android.webkit.ConsoleMessage?): Boolean =
            userChrome?.onConsoleMessage(consoleMessage) ?: super.onConsoleMessage(consoleMessage)
    }

    class AgentWebSettings(val webSettings: WebSettings)

    class WebLifeCycle(private val webView: WebView) {
        fun onResume() {
            webView.onResume()
            webView.resumeTimers()
        }

        fun onPause() {
            webView.onPause()
        }

        fun onDestroy() {
            webView.stopLoading()
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
    }

    class UrlLoader(private val webView: WebView) {
        fun loadUrl(url: String) = webView.loadUrl(url)
        fun reload() = webView.reload()
        fun stopLoading() = webView.stopLoading()
    }

    class JsInterfaceHolder(private val webView: WebView) {
        @SuppressLint("JavascriptInterface", "AddJavascriptInterface")
        fun addJavaObject(name: String, obj: Any): JsInterfaceHolder {
            webView.addJavascriptInterface(obj, name)
            return this
        }
    }

    class AgentBuilder internal constructor(internal val fragment: Fragment?) {
        fun setAgentWebParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams?): IndicatorBuilder =
            IndicatorBuilder(CommonBuilder(parent, layoutParams))
    }

    class IndicatorBuilder internal constructor(private val builder: CommonBuilder) {
        fun useDefaultIndicator(color: Int, heightDp: Int): CommonBuilder {
            builder.indicatorColor = color
            builder.indicatorHeight = heightDp
            return builder
        }

        fun useDefaultIndicator(): CommonBuilder {
            builder.indicatorHeight = 2
            return builder
        }

        fun closeIndicator(): CommonBuilder = builder
    }

    class CommonBuilder internal constructor(internal val parent: ViewGroup, internal val layoutParams: ViewGroup.LayoutParams?) {
        internal var indicatorColor: Int? = null
        internal var indicatorHeight = 0
        internal var webViewClient: android.webkit.WebViewClient? = null
        internal var webChromeClient: android.webkit.WebChromeClient? = null
        internal var securityType = SecurityType.DEFAULT_CHECK
        internal var errorLayout = 0
        internal var reloadId = 0

        fun setWebViewClient(client: android.webkit.WebViewClient?): CommonBuilder = apply { webViewClient = client }

        fun setWebChromeClient(client: android.webkit.WebChromeClient?): CommonBuilder = apply { webChromeClient = client }

        fun setSecurityType(type: SecurityType): CommonBuilder = apply { securityType = type }

        fun setMainFrameErrorView(layoutRes: Int, reloadViewId: Int): CommonBuilder = apply {
            errorLayout = layoutRes
            reloadId = reloadViewId
        }

        fun createAgentWeb(): PreAgentWeb = PreAgentWeb(AgentWeb(this))
    }

    class PreAgentWeb internal constructor(private val agentWeb: AgentWeb) {
        fun ready(): PreAgentWeb = this

        fun go(url: String?): AgentWeb {
            if (!url.isNullOrEmpty()) agentWeb.urlLoader.loadUrl(url)
            return agentWeb
        }
    }

    companion object {
        @JvmStatic
        fun with(fragment: Fragment): AgentBuilder = AgentBuilder(fragment)
    }
}
