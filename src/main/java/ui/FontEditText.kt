/*
 * An AppCompatEditText that loads a typeface from app assets when the layout sets the first
 * attribute of MiscUtils.CUSTOM_EDIT_TEXT_ATTRS; a value x is read from fonts/x.
 * Typeface.createFromAsset throws if that asset is missing.
 */
package ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.pay.MiscUtils
import app.util.StringUtils

open class FontEditText(context: Context, attrs: AttributeSet?, defStyleAttr: Int): AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        val typedArray = context.obtainStyledAttributes(attrs, MiscUtils.CUSTOM_EDIT_TEXT_ATTRS)
        val typfaceAssetPath = typedArray.getString(0)
        if (StringUtils.isNotEmpty(typfaceAssetPath)) {
            setTypeface(Typeface.createFromAsset(context.assets, "fonts/$typfaceAssetPath"))
        }
        // Runs whether or not a font was set, so the TypedArray is always released.
        typedArray.recycle()
    }

    /**
     * Uses the platform editTextStyle as the default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, android.R.attr.editTextStyle)
}
