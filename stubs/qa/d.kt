// Stand-in for XPopup's BottomPopupView under its shrunk name qa.d: the content spans the bottom of the window.
package qa

import android.content.Context
import android.view.Gravity
import android.view.View

open class d(context: Context) : c_2(context) {
    override fun placeContent(content: View) {
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }
}
