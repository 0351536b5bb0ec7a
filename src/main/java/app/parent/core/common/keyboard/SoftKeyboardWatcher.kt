package app.parent.core.common.keyboard

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells its listeners when the soft keyboard opens (with its height) or closes, judged from how
 * much of [rootView]'s window the keyboard covers.
 */
class SoftKeyboardWatcher(private val rootView: View, private val context: Context) :
    ViewTreeObserver.OnGlobalLayoutListener {

    interface SoftKeyboardListener {
        fun onSoftKeyboardOpened(keyboardHeightInPx: Int)

        fun onSoftKeyboardClosed()
    }

    private val listeners = ArrayList<SoftKeyboardListener>()
    private var opened = false

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun addListener(listener: SoftKeyboardListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeListener(listener: SoftKeyboardListener) {
        listeners.remove(listener)
    }

    override fun onGlobalLayout() {
        val visible = Rect()
        rootView.getWindowVisibleDisplayFrame(visible)
        val height = rootView.rootView.height - visible.bottom
        // More than a sixth of the screen covered counts as the keyboard (not the navigation bar).
        val keyboard = height > context.resources.displayMetrics.heightPixels / 6
        if (keyboard && !opened) {
            opened = true
            listeners.toList().forEach { it.onSoftKeyboardOpened(height) }
        } else if (!keyboard && opened) {
            opened = false
            listeners.toList().forEach { it.onSoftKeyboardClosed() }
        }
    }
}
