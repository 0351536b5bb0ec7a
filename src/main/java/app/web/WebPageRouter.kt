package app.web

import app.common.CommonUtils
import app.config.AppConfig
import app.ui.BaseFragment

/**
 * Opens a URL in the app's web page (CommonUtils.openWebFragment); the app's own web hosts follow
 * AppConfig.baseUrl.
 */
object WebPageRouter {

    @JvmStatic
    fun openUrl(fragment: BaseFragment, url: String) {
        CommonUtils.openWebFragment(fragment, AppConfig.ConfigHolder.instance.resolveUrl(url), reserved = false)
    }
}
