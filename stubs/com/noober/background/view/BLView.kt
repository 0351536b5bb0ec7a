// Stand-in for BackgroundLibrary's BLView (com.noober.background.view): a plain View that builds its background from bl_* attributes.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.noober.background.BackgroundInflater

open class BLView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    init {
        BackgroundInflater.apply(this, attrs)
    }
}
