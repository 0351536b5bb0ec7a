package com.dalnevia.parent.lib.utils

import android.view.View

/** Click listener that ignores a second tap within half a second. */
fun View?.setOnClickListener4(block: (View) -> Unit) {
    this ?: return
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= 500L) {
            last = now
            block(it)
        }
    }
}
