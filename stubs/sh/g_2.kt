// Stand-in for PictureSelector's SdkVersionUtils (shrunk name sh.g_2: a = running on Android 10 (Q) or later).
package sh

import android.os.Build

object g_2 {
    @JvmStatic
    fun a(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
