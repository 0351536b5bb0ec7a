package web

import app.common.CommonUtils
import app.function.Supplier
import app.ui.BaseFragment

/**
 * Opens web pages (service agreement, privacy policy, any url) in the in-app web screen.
 */
object WebLauncher {

    @JvmStatic
    fun serviceUrl(): String = "http://html5.app.example/protocol"

    @JvmStatic
    fun privacyUrl(): String = "http://html5.app.example/privacy"

    /** Pushes the web screen showing url on top of fragment, with the login token appended. */
    @JvmStatic
    fun openWeb(fragment: BaseFragment, url: String) {
        CommonUtils.openWebFragment(fragment, url, true, false)
    }

    /** Runs a deferred launch: the supplier opens its page when asked. */
    @JvmStatic
    fun launch(supplier: Supplier<*>) {
        supplier.get()
    }
}
