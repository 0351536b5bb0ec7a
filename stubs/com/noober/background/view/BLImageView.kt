// Stand-in for BackgroundLibrary's BLImageView (com.noober.background.view): an ImageView that builds its background from bl_* attributes.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.noober.background.BackgroundInflater

open class BLImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    init {
        BackgroundInflater.apply(this, attrs)
    }
}
