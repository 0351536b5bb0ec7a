package app.ui.click

import android.app.Activity
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/** The screen a photo picker is opened from; held weakly so a pending pick keeps no screen alive. */
class PhotoPickerClickAction(fragment: Fragment) {
    private val fragmentRef = WeakReference(fragment)
    private val activityRef = WeakReference(fragment.activity)

    val fragment: Fragment? get() = fragmentRef.get()
    val activity: Activity? get() = activityRef.get()
}
