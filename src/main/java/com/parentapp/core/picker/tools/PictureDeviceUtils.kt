package com.parentapp.core.picker.tools

import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.app.base.lib.AppContext

/** What the device offers the picture picker. */
object PictureDeviceUtils {

    /** Android 10 (scoped storage) or later. */
    @JvmStatic
    fun isAndroidQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /** No camera, or the camera is disabled by a device policy. */
    @JvmStatic
    fun isCameraDisabled(): Boolean {
        val context = AppContext.get()
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) return true
        val policy = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as? DevicePolicyManager
        return policy?.getCameraDisabled(null) ?: false
    }
}
