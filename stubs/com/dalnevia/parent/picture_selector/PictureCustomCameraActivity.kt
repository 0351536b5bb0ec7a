// Stand-in for PictureSelector's PictureCustomCameraActivity (named under the app's package): takes one photo or
// video through the picker relay in camera mode (ACTION_IMAGE_CAPTURE / ACTION_VIDEO_CAPTURE) and closes.
package com.dalnevia.parent.picture_selector

import android.app.Activity
import android.os.Bundle

open class PictureCustomCameraActivity : Activity() {

    /** Set when the user was sent to the app settings for the camera permission. */
    @JvmField var enteredAppSettings = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            PictureSelectorActivity.start(this, tg.s_2.Config(), null, camera = true)
            finish()
        }
    }
}
