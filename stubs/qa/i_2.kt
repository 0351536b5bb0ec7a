// Stand-in for XPopup's PopupInfo under its shrunk name qa.i_2: b = dismiss on back, c = dismiss on touch outside,
// f = open the soft keyboard on show, e and j = further options the callers set (kept, not read here).
package qa

import android.view.View

open class i_2 {
    @JvmField
    var b: Boolean? = true

    @JvmField
    var c: Boolean? = true

    @JvmField
    var e: Int? = null

    @JvmField
    var f: Boolean? = false

    @JvmField
    var j: Boolean? = null

    /** Whether the overlay around the content is shaded. */
    @JvmField
    var hasShadowBg: Boolean = true

    /** Anchor of an attached popup (qa.a_2). */
    @JvmField
    var atView: View? = null
}
