/*
 * Text view that applies a font loaded from the app's assets, caching it in StringUtils.typeface
 * on first construction so later instances reuse it.
 */
package com.dalnevia.parent.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.util.StringUtils

class LovelyText constructor(
        context: Context, attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0)  {

    init {
        if (StringUtils.typeface == null) {
            // 字体只加载一次, 所有实例共用
            val iconfontName = "fonts/喵不可言.ttf"
            StringUtils.typeface = Typeface.createFromAsset(context.assets, iconfontName)
        }
        // Assigned on every construction, including the one that loaded it.
        typeface = StringUtils.typeface
    }
}
