/*
 * Sets up the application process: it loads extra dex files before anything else runs, runs the
 * shared app initialization only when the current process is the main one, supplies the
 * Camera2-based CameraX setup and clears the route navigator on terminate.
 */
package com.dalnevia.parent.service

import android.app.Application
import android.content.Context

import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.multidex.MultiDex

import app.util.ToastUtils2
import app.common.core.startup.AppInitializer
import com.dalnevia.parent.router.navigation.RouteNavigator

open class InitializeApplication : Application(), CameraXConfig.Provider {
    /**
     * The JVM accessor names are changed so this property does not clash with the platform's own
     * getProcessName method on Application.
     */
    @get:JvmName("processNameValue")
    @set:JvmName("processNameValue")
    var processName: String = ""

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext so secondary dex files are loaded before onCreate touches
        // classes that live in them.
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()
        processName = ToastUtils2.currentProcessName()
        // Initialize only in the main process
        if (processName == packageName) {
            AppInitializer.init(this)
        }
    }

    /**
     * CameraX配置
     * **/
    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }

    override fun onTerminate() {
        super.onTerminate()
        // onTerminate is only invoked on emulated processes, so this clearing cannot be relied on
        // for real devices.
        RouteNavigator.clear()
    }

}
