/*
 * Hosts an AgentWeb WebView inside a swipe-back fragment reached by router path, driven by boolean
 * arguments and an extra_web_url argument. g2 stores the URL, and onFragmentPreCreate builds
 * AgentWeb into mContentLayout with the two client classes, loads url, adjusts its WebSettings and
 * registers a JS bridge. q2, p2 and onDestroy forward to the web lifecycle before calling the
 * superclass. Back presses go through web history first, and setLoading reloads the page.
 */
package common.web

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.just.agentweb.AgentWeb
import com.dalnevia.parent.R
import com.dalnevia.parent.ui.widget.TitleBar
import common.CryptoUtils
import app.core.loading.LoadingView
import app.ui.SwipeBackFragment
import app.util.ViewUtils

@Route(path = "/common/YuYaWebFragment")
open class YuYaWebFragment : SwipeBackFragment(), LoadingView {

    private var url = ""

    /**
     * Each flag is read from arguments once, on first access, and falls back to the shown default
     * when arguments or the key are missing.
     */
    private val showLocalTitleBar: Boolean by lazy {
        arguments?.getBoolean("extra_web_show_local_title_bar", true) ?: true
    }
    private val showBackIcon: Boolean by lazy {
        arguments?.getBoolean("extra_web_show_back_icon", true) ?: true
    }
    private val supportEventBus: Boolean by lazy {
        arguments?.getBoolean("extra_web_support_event_bus", false) ?: false
    }

    private val supportSwipeBack: Boolean by lazy {
        arguments?.getBoolean("extra_support_swipe_back", true) ?: true
    }

    /**
     * Created lazily with a reference back to this fragment, which they use for the host context
     * and the title bar.
     */
    private val webViewClient: PageStatusWebViewClient by lazy {
        PageStatusWebViewClient(this)
    }

    private val webChromeClient: TitleWebChromeClient by lazy {
        TitleWebChromeClient(this)
    }

    override fun getTitleBar(): TitleBar? {
        return view?.findViewById<TitleBar>(R.id.mTitleBar)
    }

    override fun shouldUseSwipeBack(): Boolean {
        return supportSwipeBack
    }

    /**
     * Null until onFragmentPreCreate runs, so every earlier call through ?. does nothing.
     */
    private var agentWeb: AgentWeb? = null

    override fun getRootLayout(): Any {
        return R.layout.web_fragment_youka_web
    }

    override fun initViews(savedInstanceState: Bundle?, rootView: View) {
        // Hiding the bar does not skip the back icon below, which is still set on the hidden bar.
        if (!showLocalTitleBar) {
            ViewUtils.gone(requireView().findViewById<TitleBar>(R.id.mTitleBar))
        }
        if (showBackIcon) {
            requireView().findViewById<TitleBar>(R.id.mTitleBar).setNavigationIcon(R.drawable.ic_title_back_black)
        }
    }

    override fun onFragmentPreCreate(savedInstanceState: Bundle?) {
        super.onFragmentPreCreate(savedInstanceState)

        //初始化AgentWeb
        CryptoUtils.log("initAgentWeb")
        // requireView throws if the view does not exist yet. go(url) loads whatever url holds at
        // this moment; it is set only in g2, so it is still an empty string if g2 has not run.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(requireView().findViewById<LinearLayout>(R.id.mContentLayout), LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator(ViewUtils.getColor(hostContext, R.color.cmn_ui_primary_color), 3)
            .setWebViewClient(webViewClient)
            .setWebChromeClient(webChromeClient)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setMainFrameErrorView(R.layout.web_layout_error, R.id.mBtnReload)
            .createAgentWeb()
            .ready()
            .go(url)
        agentWeb?.agentWebSettings?.webSettings?.apply {
            useWideViewPort = true //自适应屏幕
            // Keeps the existing user agent and appends " xmandroidapp##v" followed by the app
            // version.
            userAgentString = "$userAgentString xmandroidapp##v" + ViewUtils.getAppVersion(hostContext)
            savePassword = false
            allowFileAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }

        //js交互
        agentWeb?.let {
            // Page scripts can reach AndroidJsInterface as the object named Android; it receives
            // both the fragment and this AgentWeb instance.
            it.jsInterfaceHolder.addJavaObject("Android", AndroidJsInterface(this, it))
        }
        CryptoUtils.log("加载的url : $url")
    }

    override fun onBackPressed(): Boolean {
        // If AgentWeb can step back in its history, it consumes the press; otherwise the
        // superclass handles it, but this method still returns false.
        if (agentWeb?.back() == true)
            return true
        super.onBackPressed()
        return false
    }

    @Suppress("DEPRECATION")
    override fun g2(savedInstanceState: Bundle?) {
        super.g2(savedInstanceState)
        // Missing arguments or a missing key leave url empty.
        url = arguments?.getString("extra_web_url", "") ?: ""
    }

    override fun onDestroy() {
        // The WebView's own teardown runs before the fragment's.
        agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    override fun q2() {
        agentWeb?.webLifeCycle?.onResume()
        super.q2()
    }

    override fun p2() {
        agentWeb?.webLifeCycle?.onPause()
        super.p2()
    }

    override fun needsEventBus(): Boolean =
        supportEventBus

    override fun setLoading(isRetry: Boolean) {

        // Returns silently before AgentWeb exists; otherwise the current load is stopped and the
        // page is reloaded from url's loader.
        val urlLoader = agentWeb?.urlLoader ?: return
        CryptoUtils.log("重新加载 url = $url")
        urlLoader.stopLoading()
        urlLoader.reload()
    }
}
