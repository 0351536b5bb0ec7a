/*
 * Adds session and device headers to every request passing through the chain. It reads the token,
 * the optional cid, the app version and the package name, then copies the original request into a
 * builder and appends the headers. The rebuilt request is forwarded with the chain's b, c and d
 * fields unchanged.
 */
package app.network

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import app.config2.ParentSession
import config.AppConfigurator
import config.AppSettings
import app.function.ApkInstaller
import java.io.IOException
import jm.c0_2
import jm.t_2
import jm.z_2
import nm.f_2

/**
 * 拦截请求接口，动态修改header相关内容
 */
class HeaderInterceptor : t_2 {

    @SuppressLint("DefaultLocale")
    @Throws(IOException::class)
    override fun a(chain: t_2.a_2): c0_2 {
        val token = ParentSession.Holder.instance.getToken()
        val settings = AppSettings.getInstance()
        val mobileCID = settings.mobileCID

        val appConfigurator = AppConfigurator.ConfiguratorHolder.configurator
        // The configurator must hold a Context under "application", or this cast throws before any
        // header is set.
        val appContext = appConfigurator.getConfigValue("application") as Context
        val appVersion = ApkInstaller.getVersionName(appContext)
        //应用包名
        val appPackage = appContext.packageName
        val original: z_2 =  ((chain as f_2)).f //原生请求
        // 追加 header：先校验名称和值，再加入名称和去除首尾空白的值
        val builder: z_2.a_2 = z_2.a_2(original).apply {
            this.c.apply {
                c("token", token)
                a.add("token")
                a.add(token.trim())
            }
            // A missing cid is left out rather than sent as an empty header.
            if (mobileCID != null && mobileCID.isNotEmpty()) {//cid可能为空
                a("cid", mobileCID)
            }
            c.apply{
                c("DEVICETYPE", deviceType)
                a.add("DEVICETYPE")
                a.add(deviceType)
            }
            c.apply{
                c("APPVERSION", appVersion)
                a.add("APPVERSION")
                a.add(appVersion.trim())
            }
            // The SDK level is sent as its decimal string, e.g. API 33 becomes "33".
            a("SYSTEMVERSION", Build.VERSION.SDK_INT.toString())

            c.apply{
                c("SOURCECHANNEL", sourceChannel)
                a.add("SOURCECHANNEL")
                a.add(sourceChannel)
            }

            a("APPPACKAGE", appPackage)
        }
        val transRequest: z_2 = builder.b()
        return (chain as f_2).b(
            transRequest,
            chain.b,
            chain.c,
            chain.d
        )
    }

    companion object {
        /**
         * These constants are sent untrimmed, unlike token and version.
         */
        private val deviceType = "Android"
        private val sourceChannel = "yyb"
    }
}
