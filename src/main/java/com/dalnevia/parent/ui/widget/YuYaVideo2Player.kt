/*
 * A video player view with the common_layout_video layout that reports long presses. Touches on
 * surface_container also go to a GestureDetector, whose PlayerGestureListener calls
 * longPressCallback.
 */
package com.dalnevia.parent.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.dalnevia.parent.R
import kc.a_2

class YuYaVideo2Player(context: Context, attrs: AttributeSet?) : a_2(context, attrs) {
    var longPressCallback: (() -> Unit)? = null
    /**
     * Lazy, so the detector is first built on a surface touch, after construction has finished.
     */
    private val mDetector by lazy {
        GestureDetector(context, PlayerGestureListener(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.common_layout_video
    }

    override fun q(activityContext: Context?) {
        super.q(activityContext)
        // After the base q runs, two views are shown and two are hidden.
        y0?.visibility = VISIBLE
        z0?.visibility = INVISIBLE
        I0?.visibility = VISIBLE
        A0?.visibility = INVISIBLE
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v?.id == R.id.surface_container) {
            mDetector.onTouchEvent(event)
        }
        // The detector's result is ignored and the base handler still decides, so long-press
        // detection never consumes normal player touches.
        return super.onTouch(v, event)
    }
}
