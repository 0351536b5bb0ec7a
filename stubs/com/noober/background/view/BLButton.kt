// Stand-in for BackgroundLibrary's BLButton (com.noober.background.view): a Button that builds its background from bl_* attributes.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.noober.background.BackgroundInflater

open class BLButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    init {
        BackgroundInflater.apply(this, attrs)
    }
}
