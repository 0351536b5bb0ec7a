package guide

import android.content.Context
import listener.GuideListener
import page.GuidePage

/**
 * What a guide shows: its pages, the label under which its shown count is kept, whether it shows
 * every time, and who hears about it.
 */
class GuideBuilder(val context: Context) {
    var label: String? = null

    val guidePages: MutableList<GuidePage> = ArrayList()

    var listener: GuideListener? = null

    var alwaysShow: Boolean = false
}
