// Stand-in for BackgroundLibrary's BLRadioGroup (com.noober.background.view): a RadioGroup that builds its background from bl_* attributes.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import com.noober.background.BackgroundInflater

open class BLRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RadioGroup(context, attrs) {
    init {
        BackgroundInflater.apply(this, attrs)
    }
}
