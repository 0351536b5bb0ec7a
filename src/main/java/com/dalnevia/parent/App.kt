/*
 * Application entry point that installs MultiDex and supplies CameraX with the Camera2 defaults.
 * On creation it kills the process when the app is debuggable or RequestClient reports an unsafe
 * environment. Only then does it read its own process name from /proc. Only when that name equals
 * the package name does it set up routing, toasts, theme, logging, a shared OkHttp-backed
 * NetworkConfig and the AppConfigurator map. The companion's init block sets the default
 * SmartRefreshLayout header and footer once, when the class is initialised.
 */
package com.dalnevia.parent

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Handler
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.multidex.MultiDex
import app.anim.AnimConstants
import callback.GuideCallback
import cleanup.Cleanup
import app.network.client.RequestClient
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dalnevia.parent.model.mine.AccountPayInfoBean
import common.LogConfig
import app.listener.SharedCallbacks
import config.AppConfigurator
import config2.NetworkConfig
import cookie.AppCookieJar
import common.CryptoUtils
import app.network.params.SafeGuardTask
import guide.GuideClient
import app.network.HeaderInterceptor
import okhttp3.OkHttpClient
import app.refresh.FooterCreators
import store.CookieStorage
import app.util.ViewUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.concurrent.TimeUnit

class App : Application(), CameraXConfig.Provider {
    
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex must be installed here, before onCreate, so classes from secondary dex files
        // can load later.
        MultiDex.install(base)
    }
    
    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }
    
    override fun onCreate() {
        super.onCreate()

        /** debug模式阻断 */
        val isDebug = try {
            // The masked flag is non-zero only when the manifest marks the app debuggable; any
            // exception while reading it counts as not debuggable.
            0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
        } catch (e: java.lang.Exception) {
            false
        }
        if (isDebug) {
            // Killing the process and then calling System.exit(1) ends start-up before any later
            // step runs.
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(1)
        }
        /** debug模式防护线程 */
        val mSafeGuardThread = Thread(SafeGuardTask(), "SafeGuardThread")
        // The guard thread runs alongside the rest of onCreate and is not joined, so the checks
        // below do not wait for it.
        mSafeGuardThread.start()
        if (RequestClient.isEnvironmentUnsafe()) {
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(1)
        }
        val currentProcessName = try {
            // The cmdline file holds the process name, often followed by NUL bytes, which the loop
            // below trims away because NUL sorts below a space.
            val reader = BufferedReader(FileReader(File("/proc/" + android.os.Process.myPid() + "/cmdline")))
            var processName = reader.readLine()
            // trim characters up to and including spaces from both ends
            var trimmedStart = 0
            var trimmedEnd = processName.length - 1
            // False while scanning from the start and true once a non-blank character is found
            // there, after which the end is scanned. For " app ", the start moves to 1, the end
            // moves from 4 to 3, and the substring 1 until 4 is "app". An all-blank name leaves
            // start past end, giving an empty string.
            var falseValue = false
            while (trimmedStart <= trimmedEnd) {
                val wr = if (falseValue) trimmedEnd else trimmedStart
                if (processName[wr] <= ' ') {
                    if (falseValue) trimmedEnd-- else trimmedStart++
                } else {
                    if (falseValue) break
                    falseValue = true
                }
            }
            processName = processName.subSequence(trimmedStart, trimmedEnd + 1).toString()
            reader.close()
            
            processName
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // Secondary processes, and the empty name produced by any exception above, skip all of the
        // setup below.
        if (currentProcessName == packageName) {
            //ARouter
            ARouter.init(this)
            
            ToastUtils.init(this)
            CryptoUtils.debug = false
            ViewUtils.initThemeColor(this, R.color.cmn_ui_primary_color)
            
            AnimConstants.viewShowTime
            GuideCallback.client = GuideClient::class.java
            val builder = OkHttpClient.Builder()
            LogConfig.tag = LogConfig.tag
            LogConfig.enabled = false
            builder.addInterceptor(HeaderInterceptor())
            
            // Connect, read and write timeouts are each 20 seconds.
            builder.connectTimeout(20000L, TimeUnit.MILLISECONDS)
            builder.readTimeout(20000L, TimeUnit.MILLISECONDS)
            builder.writeTimeout(20000L, TimeUnit.MILLISECONDS)
            
            // Cookies go through CookieStorage, which is built with this context.
            builder.cookieJar(AppCookieJar(CookieStorage(this)))
            val networkConfig = NetworkConfig.Holder.instance
            networkConfig.context = this
            // The client is built only after every interceptor, timeout and cookie jar above has
            // been added, because the builder's later changes do not reach it.
            networkConfig.okHttpClient = builder.build()
            networkConfig.retryCount = 1
            networkConfig.cacheTime = -1L
            networkConfig.cacheMode = 0
            val configurator = AppConfigurator.Holder.instance
            // Consumers read these entries back by their string keys, so the keys here must match
            // what they look up.
            configurator.configs.put("application", applicationContext)
            // A Handler built without a Looper binds to the calling thread's looper, which is the
            // main looper here because onCreate runs on the main thread.
            configurator.configs.put("handler", Handler())
            val networkApi = ARouter.getInstance().build("/network/NetworkApi").navigation()
            // When no provider is registered for the path, navigation yields null and the key is
            // left out of the map.
            if (null != networkApi) {
                configurator.configs.put("/network/NetworkApi", networkApi)
            }
        }
    }
    
    override fun onTerminate() {
        super.onTerminate()
        // Android calls onTerminate only in emulated environments, so this teardown cannot be
        // relied on for real devices.
        ARouter.getInstance().destroy()
        Cleanup.release()
    }
    
    companion object {
        val instance: App? = null

        @JvmStatic
        var envTag=""

        @JvmField
        var accountPayInfo = AccountPayInfoBean()
        
        /**
         * This block runs once, when the class is initialised, so every refresh layout created
         * afterwards uses these creators.
         */
        init {
            //设置全局的Header
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(SharedCallbacks.TYPE_6)
            //设置全局的Footer
            SmartRefreshLayout.setDefaultRefreshFooterCreator(FooterCreators.DEFAULT)
        }
    }
}
