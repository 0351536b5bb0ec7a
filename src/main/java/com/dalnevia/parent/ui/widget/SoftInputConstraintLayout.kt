/*
 * Moves its content above the soft keyboard by setting the bottom padding to the keyboard height
 * reported by KeyboardWatcher, then back to zero when the keyboard hides. Each event is passed on
 * to the optional callbacks. The layout is registered with the watcher only while attached to a
 * window, and the watcher is created on the first attach.
 */
package com.dalnevia.parent.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.params.KeyboardWatcher
import common.CryptoUtils

class SoftInputConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs),
    KeyboardWatcher.Listener {
    var keyboardHeightListener: ((Int) -> Unit)? = null
    var keyboardClosedListener: (() -> Unit)? = null

    private val softKeyboardWatcher by lazy { KeyboardWatcher(this, context) }

    override fun onKeyboardShown(keyboardHeightInPx: Int) {
        CryptoUtils.logCallerTrace("onSoftKeyboardOpened keyboardHeightInPx = $keyboardHeightInPx")
        // All other padding is set to 0, replacing any padding from the layout.
        setPadding(0, 0, 0, keyboardHeightInPx)
        keyboardHeightListener?.invoke(keyboardHeightInPx)
    }

    override fun onKeyboardHidden() {
        CryptoUtils.logCallerTrace("onSoftKeyboardClosed")
        setPadding(0, 0, 0, 0)
        keyboardClosedListener?.invoke()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        softKeyboardWatcher.listeners.add(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        softKeyboardWatcher.listeners.remove(this)
    }
}
