package com.common.lib.service

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.igexin.sdk.PushManager

/** Starts the outside services once the parent agreed to the privacy policy. */
object SdkManager {
    /** The push service, when the phone-state permission is granted (it needs the device id). */
    @JvmStatic
    fun init(application: Application) {
        if (ContextCompat.checkSelfPermission(application, Manifest.permission.READ_PHONE_STATE) ==
            PackageManager.PERMISSION_GRANTED) {
            PushManager.getInstance().initialize(application)
        }
    }
}
