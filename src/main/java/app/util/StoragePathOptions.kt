package app.util

import android.os.Environment

/** Where files the user saves are written. */
object StoragePathOptions {
    /** Saved pictures go to the shared camera album folder. */
    @JvmField
    val SAVE_PICTURE_PATH: String = Environment.getExternalStorageDirectory().absolutePath + "/DCIM"
}
