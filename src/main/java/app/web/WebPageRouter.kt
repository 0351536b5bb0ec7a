package app.web

import app.common.CommonUtils
import app.config.AppConfig
import app.ui.BaseFragment

/**
 * Opens a URL in the app's web page (CommonUtils.openWebFragment); the app's own web hosts follow
 * AppConfig.baseUrl and get the login token, an outside site gets the URL as it is.
 */
object WebPageRouter {

    @JvmStatic
    fun openUrl(fragment: BaseFragment, url: String) {
        val config = AppConfig.ConfigHolder.instance
        CommonUtils.openWebFragment(fragment, config.resolveUrl(url), reserved = false, wait2 = config.isOwnUrl(url))
    }
}
