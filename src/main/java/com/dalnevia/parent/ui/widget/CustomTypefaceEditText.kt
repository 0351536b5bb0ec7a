package com.dalnevia.parent.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import core.common.base.kit.text.StringUtils
import com.dalnevia.parent.R.styleable as Styleables

/**
 * 字体定制输入框
 */
open class CustomTypefaceEditText : AppCompatEditText {

    /**
     * Uses editTextStyle so XML inflation keeps the theme's EditText styling.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.editTextStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val a = context.obtainStyledAttributes(attrs, Styleables.CustomTypefaceEditText)
        val typefaceName = a.getString(Styleables.CustomTypefaceEditText_cet_typeface_name)
        // Without the attribute, the default typeface stays.
        if (StringUtils.isNotEmpty(typefaceName)) {
            // Names resolve under assets: "a.ttf" loads "fonts/a.ttf". A missing file makes this
            // throw.
            val typeface = Typeface.createFromAsset(context.assets, "fonts/$typefaceName")
            setTypeface(typeface)
        }
        a.recycle()
    }

}
