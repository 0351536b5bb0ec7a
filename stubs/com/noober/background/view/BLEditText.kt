// Stand-in for BackgroundLibrary's BLEditText (com.noober.background.view): an EditText that builds its background from bl_* attributes.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.noober.background.BackgroundInflater

open class BLEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    init {
        BackgroundInflater.apply(this, attrs)
    }
}
