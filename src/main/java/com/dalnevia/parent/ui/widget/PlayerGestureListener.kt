/*
 * Turns a long press on the player's touch surface into a call to the player's longPressCallback,
 * if one is set.
 */
package com.dalnevia.parent.ui.widget

import android.view.GestureDetector
import android.view.MotionEvent

class PlayerGestureListener(private val player: YuYaVideo2Player): GestureDetector.SimpleOnGestureListener() {
    override fun onLongPress(e: MotionEvent?) {
        super.onLongPress(e)
        player.longPressCallback?.invoke()
    }
}
