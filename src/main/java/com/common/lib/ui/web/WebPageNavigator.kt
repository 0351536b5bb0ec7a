package com.common.lib.ui.web

import androidx.core.os.bundleOf
import com.alibaba.android.arouter.launcher.ARouter
import com.dalnevia.parent.ui.base.BaseFragment
import core.common.base.fragment.IFragment

/** Opens web pages (the service agreement, the privacy policy, any url) in the app's web screen. */
object WebPageNavigator {

    /** 服务协议 */
    @JvmStatic
    fun firstLinkUrl(): String = "http://html5.app.example/protocol"

    /** 隐私政策 */
    @JvmStatic
    fun secondLinkUrl(): String = "http://html5.app.example/privacy"

    /** Pushes the web screen showing [url] over [fragment]. */
    @JvmStatic
    fun open(fragment: BaseFragment, url: String) {
        val page = ARouter.getInstance().build("/common/YuYaWebFragment")
            .with(bundleOf(
                "extra_web_url" to url,
                "extra_web_show_local_title_bar" to true,
                "extra_support_swipe_back" to true
            ))
            .navigation() as IFragment
        fragment.startBrotherFragment(page)
    }
}
