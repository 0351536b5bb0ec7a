// Stand-in for BackgroundLibrary's BLConstraintLayout (com.noober.background.view): a ConstraintLayout that builds its background from bl_* attributes.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.noober.background.BackgroundInflater

open class BLConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    init {
        BackgroundInflater.apply(this, attrs)
    }
}
