/*
 * Abstract FrameLayout base that fixes what a tab entry must implement: subclasses handle title
 * text, a default and a selected drawable, checked state and a message count.
 */
package app.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class TabItemView(context: Context, attrs: AttributeSet, defStyleAttr: Int)
    : FrameLayout(context, attrs, defStyleAttr) {

    abstract fun getTitle(): String


    abstract fun setTitle(title:String)

    abstract fun setDefaultDrawable(defaultDrawable: Drawable)

    abstract fun setSelectedDrawable(selectedDrawable: Drawable)

    abstract fun setChecked(checked: Boolean)

    abstract fun setMessageNumber(number: Int)
}
