// Stand-in for BackgroundLibrary's BLTextView (com.noober.background.view): a TextView that builds its background from bl_* attributes.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.noober.background.BackgroundInflater

open class BLTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        BackgroundInflater.apply(this, attrs)
    }
}
