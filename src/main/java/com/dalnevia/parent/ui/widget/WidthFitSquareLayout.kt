/*
 * Passes the width spec as the height spec while keepSquare is true, so a layout given an exact
 * width of 300px also measures 300px tall; otherwise it measures normally.
 */
package com.dalnevia.parent.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 将宽度适应成正方形的宽度
 */
class WidthFitSquareLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    var keepSquare = true

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 将正方形的时候的宽和高设置成一样的
        if (keepSquare) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
