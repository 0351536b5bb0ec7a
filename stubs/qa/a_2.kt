// Stand-in for XPopup's AttachPopupView under its shrunk name qa.a_2: the content is placed next to the anchor
// (PopupInfo.atView) without dimming; o() tells whether it goes above the anchor.
package qa

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View

open class a_2(context: Context) : c_2(context) {

    override fun shadowColor(): Int = 0

    /** True when the popup is shown above its anchor (the anchor sits in the lower half of the window). */
    open fun o(): Boolean {
        val anchor = a_5?.atView ?: return false
        val rect = Rect()
        anchor.getGlobalVisibleRect(rect)
        val screen = resources.displayMetrics.heightPixels
        return rect.centerY() > screen / 2
    }

    override fun placeContent(content: View) {
        addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val content = implView ?: return
        val anchor = a_5?.atView ?: return
        val anchorRect = Rect()
        anchor.getGlobalVisibleRect(anchorRect)
        val own = Rect()
        getGlobalVisibleRect(own)
        val x = (anchorRect.centerX() - own.left - content.width / 2).coerceIn(0, (width - content.width).coerceAtLeast(0))
        val y = if (o()) anchorRect.top - own.top - content.height else anchorRect.bottom - own.top
        content.layout(x, y, x + content.width, y + content.height)
    }
}
