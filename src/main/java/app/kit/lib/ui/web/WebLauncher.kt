package app.kit.lib.ui.web

import com.dalnevia.parent.fragmentation.ISupportFragment
import com.dalnevia.parent.router.navigation.RouteNavigator

/** Opens the in-app web screen from any fragment of the stack (the agreements or any url). */
object WebLauncher {

    @JvmStatic
    fun serviceUrl(): String = web.WebLauncher.serviceUrl()

    @JvmStatic
    fun privacyUrl(): String = web.WebLauncher.privacyUrl()

    /** Pushes the web screen showing url on top of fragment. */
    @JvmStatic
    fun openWeb(fragment: ISupportFragment, url: String) {
        fragment.start(
            RouteNavigator.createFragment(
                "/common/YuYaWebFragment",
                "extra_web_url" to url,
                "extra_support_swipe_back" to true
            )
        )
    }
}
