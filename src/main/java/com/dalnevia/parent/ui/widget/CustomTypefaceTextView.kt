package com.dalnevia.parent.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import core.common.base.kit.text.StringUtils
import com.dalnevia.parent.R.styleable as Styleables

/**
 * 字体定制文本控件
 */
open class CustomTypefaceTextView : AppCompatTextView {

    /**
     * Uses textViewStyle so XML inflation keeps the theme's TextView styling.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val a = context.obtainStyledAttributes(attrs, Styleables.CustomTypefaceTextView)
        val typefaceName = a.getString(Styleables.CustomTypefaceTextView_ctv_typeface_name)
        // An absent or empty attribute keeps the default typeface.
        if (StringUtils.isNotEmpty(typefaceName)) {
            // Names resolve under assets: "a.ttf" loads "fonts/a.ttf". A missing file makes this
            // throw.
            val typeface = Typeface.createFromAsset(context.assets, "fonts/$typefaceName")
            setTypeface(typeface)
        }
        a.recycle()
    }

}
