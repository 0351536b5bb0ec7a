package core.parent.shared.common.util

import android.view.View

/** Click listener that ignores a second tap within half a second. */
fun View?.clickDoubleFilter(block: (View) -> Unit) {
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
