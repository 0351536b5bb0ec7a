package app.main.parent.base.ext

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Vertical list without change animations. */
fun RecyclerView.setup() {
    if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
}

/** Runs [block] (the page state update) when a page brought items. */
fun <T> Collection<T>?.withItems(block: () -> Unit) {
    if (!isNullOrEmpty()) block()
}
