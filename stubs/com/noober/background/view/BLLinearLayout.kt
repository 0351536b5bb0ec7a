// Stand-in for BackgroundLibrary's BLLinearLayout (com.noober.background.view): a LinearLayout that builds its background from bl_* attributes.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.noober.background.BackgroundInflater

open class BLLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        BackgroundInflater.apply(this, attrs)
    }
}
