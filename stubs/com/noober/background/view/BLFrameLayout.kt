// Stand-in for BackgroundLibrary's BLFrameLayout (com.noober.background.view): a FrameLayout that builds its background from bl_* attributes.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.noober.background.BackgroundInflater

open class BLFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        BackgroundInflater.apply(this, attrs)
    }
}
