package app.common.core.startup

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.ToastUtils

/** Main-process setup of the libraries the screens rely on: the router and the toasts. */
object AppInitializer {
    @JvmStatic
    fun init(application: Application) {
        ARouter.init(application)
        ToastUtils.init(application)
    }
}
