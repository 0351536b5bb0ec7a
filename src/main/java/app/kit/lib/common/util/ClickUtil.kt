package app.kit.lib.common.util

import android.view.View

/** Click listener handing the clicked view (typed as the receiver) to [block]. */
fun <T : View> T?.setClick(block: (T) -> Unit) {
    this ?: return
    val view = this
    setOnClickListener { block(view) }
}
