package common.web

import android.webkit.JavascriptInterface
import app.config2.ParentSession
import com.just.agentweb.AgentWeb

/**
 * Calls the page may make through the name "Android": go back, and read the login token.
 */
class AndroidJsInterface(
    private val fragment: YuYaWebFragment,
    private val agentWeb: AgentWeb
) {
    /** Steps back in the web history, or leaves the page when there is none. */
    @JavascriptInterface
    fun back() {
        val activity = fragment.activity ?: return
        activity.runOnUiThread {
            if (!agentWeb.back()) activity.onBackPressed()
        }
    }

    @JavascriptInterface
    fun getToken(): String = ParentSession.Holder.instance.getToken()
}
